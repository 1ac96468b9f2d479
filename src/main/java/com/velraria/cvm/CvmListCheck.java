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
  private Logger sdkInfo =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private OutcomeBuilder billingSource;
  private TagStore cardSource;
  private TagStore dataSource;

  @Override
  public final Object performAssessment() {
    return checkCvmList();
  }

  public CvmListCheck(final TransactionContext terminal) {
    billingSource = terminal.getData().outcome;
    cardSource = terminal.getData().card();
    dataSource = terminal.getData().kernel();
  }
  /**
   * Checks if the CVM list is present.
   *
   * @return {@code true} if the CVM list is present, otherwise {@code false}.
   */
  private Boolean checkCvmList() {
    // Only presence is checked here; CardDataErrorCheck tests whether the list is valid.
    final CvmResults cvmResult =
        (CvmResults) dataSource.get(40756);
    final CvmActions signature =
        (CvmActions) dataSource.get(149);
    // Check if the CVM list is present in the card data.
    boolean isCvmListPresent = cardSource.get(142) != null;

    new StringBuilder(23).append("isCvmListPresent: ").append(isCvmListPresent);
    // If the CVM list is missing, record a NO_CVM outcome
    // and set the CVM result to NO_CVM_REQUIRED.
    if (!isCvmListPresent) {
      // Returns false after recording no CVM with result UNKNOWN. A present list returns true with
      // nothing changed.
      billingSource.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
      cvmResult.set(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Result.UNKNOWN);
      // This also flags ICC data missing in record 149, the same record the action-code checks
      // mask their codes with.
      signature.setIccDataMissing();
      return false;
    }

    return true;
  }
}
