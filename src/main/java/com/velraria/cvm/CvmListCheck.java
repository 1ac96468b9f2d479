package com.velraria.cvm;

import com.s.assessment.Assessment;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.outcome.CvmOutcome;
import com.velraria.probe.CvmResults;
import com.s.emv.CvmActions;

/**
 * This class performs a check on the CVM (Cardholder Verification Method) list by implementing
 * {@link Assessment}.
 */
public final class CvmListCheck implements Assessment {
  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private OutcomeBuilder outcome;
  private TagStore cardStore;
  private TagStore kernelStore;

  @Override
  public final Object performAssessment() {
    return checkCvmList();
  }

  public CvmListCheck(final TransactionContext context) {
    outcome = context.getData().outcome;
    cardStore = context.getData().card();
    kernelStore = context.getData().kernel();
  }
  /**
   * Checks if the CVM list is present.
   *
   * @return {@code true} if the CVM list is present, otherwise {@code false}.
   */
  private Boolean checkCvmList() {
    // Only presence is checked here; CardDataErrorCheck tests whether the list is valid.
    final CvmResults cvmResult =
        (CvmResults) kernelStore.get(40756);
    final CvmActions tvr =
        (CvmActions) kernelStore.get(149);
    // Check if the CVM list is present in the card data.
    boolean isCvmListPresent = cardStore.get(142) != null;

    new StringBuilder(23).append("isCvmListPresent: ").append(isCvmListPresent);
    // If the CVM list is missing, record a NO_CVM outcome
    // and set the CVM result to NO_CVM_REQUIRED.
    if (!isCvmListPresent) {
      // Returns false after recording no CVM with result UNKNOWN. A present list returns true with
      // nothing changed.
      outcome.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
      cvmResult.set(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Result.UNKNOWN);
      // This also flags ICC data missing in record 149, the same record the action-code checks
      // mask their codes with.
      tvr.setIccDataMissing();
      return false;
    }

    return true;
  }
}
