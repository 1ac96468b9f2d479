package com.velraria.cvm;

import com.s.assessment.Assessment;
import com.s.bytes.ByteString;
import com.velraria.bytes.ByteOps;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.outcome.CvmOutcome;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.ControlRecord;
import com.velraria.probe.CvmResults;

/**
 * This class performs cardholder verification by implementing {@link Assessment},
 * choosing between CDCVM and no CVM based on the kernel configuration, the AIP and the amount.
 */
public final class CvmPerformer implements Assessment {

  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private OutcomeBuilder outcome;
  private TagStore cardStore;
  private TagStore terminalStore;
  private TagStore kernelStore;

  @Override
  public final Object performAssessment() {
    return performCvm();
  }

  public CvmPerformer(final TransactionContext context) {
    outcome = context.getData().outcome;
    cardStore = context.getData().card();
    terminalStore = context.getData().terminal();
    kernelStore = context.getData().kernel();
  }
  /**
   * Returns true without touching the outcome or the CVM results when on-device CVM is not allowed
   * by both sides. Otherwise it sets one of two CVMs and returns false.
   */
  private Boolean performCvm() {

    final CvmResults cvmResult =
        (CvmResults) kernelStore.get(40756);

    if (checkKernelAndAip()) {
      // Only an amount above the limit selects on-device CVM. Both branches record the result as
      // SUCCESSFUL.
      if (isAmountAboveLimit()) {
        outcome.outcomeParameters.setCvm(CvmOutcome.CONFIRMATION_CODE_VERIFIED);
        cvmResult.set(CvmResults.Method.CDCVM, CvmResults.Result.SUCCESSFUL);
      } else {
        outcome.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
        cvmResult.set(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Result.SUCCESSFUL);
      }
    } else {
      return true;
    }

    return false;
  }

  /**
   * Checks if Contactless Device CVM (CDCVM) is supported based on kernel configuration and AIP.
   *
   * @return {@code true} if CDCVM is supported, otherwise {@code false}.
   */
  private boolean checkKernelAndAip() {
    final ControlRecord kernelConfiguration =
        (ControlRecord) terminalStore.get(14647579);
    final ApplicationInterchangeProfile aip =
        (ApplicationInterchangeProfile) cardStore.get(130);

    String kernelConfigurationHex = kernelConfiguration.value().toHex();
    new StringBuilder(38).append("Kernel Configuration: ").append(kernelConfigurationHex);
    String aipHex = aip.value().toHex();
    new StringBuilder(21).append("AIP: ").append(aipHex);

    // The kernel configuration and the card's AIP must both allow on-device CVM; either one alone
    // is not enough.
    return kernelConfiguration.isOnDeviceCvmSupported() && aip.isOnDeviceCvmSupported();
  }

  /**
   * Checks if the transaction amount is above the CVM required limit.
   *
   * @return {@code true} if the amount exceeds the limit, otherwise {@code false}.
   */
  private boolean isAmountAboveLimit() {
    final byte[] amount = terminalStore.get(40706).value().toBytes();
    // The first amount.length bytes of each array are compared from offset 0. Only a result of
    // exactly 1 counts as above the limit, and every other result falls to no CVM.
    final byte[] cvmLimit = terminalStore.get(14647590).value().toBytes();
    new StringBuilder(36)
        .append("Transaction Amount: ")
        .append(ByteString.of(amount).toHex());
    new StringBuilder(36)
        .append("CVM Required Limit: ")
        .append(ByteString.of(cvmLimit).toHex());
    // Return true if the amount is greater than the CVM limit.
    return ByteOps.compare(amount, 0, cvmLimit, 0, amount.length) == 1;
  }
}
