package com.velraria.cvm;

import android.os.SystemClock;

import com.s.assessment.Assessment;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.outcome.CvmOutcome;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.CvmResults;

/* This class skips cardholder verification when the AIP does not support it. */
public final class AipCvmCheck implements Assessment {
  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private final OutcomeBuilder outcome;

  private TagStore cardStore;
  private TagStore kernelStore;

  @Override
  public final Object performAssessment() {
    return checkAipAndNoCvm();
  }

  public AipCvmCheck(final TransactionContext context) {
    outcome = context.getData().outcome;
    cardStore = context.getData().card();
    kernelStore = context.getData().kernel();
  }
  /**
   * Checks if the AIP (Application Interchange Profile) indicates no CVM (Cardholder Verification Method) is required.
   *
   * @return {@code false} if the AIP does not support cardholder verification, otherwise {@code true}.
   */
  private Boolean checkAipAndNoCvm() {
    // Retrieve the CVM results.
    final CvmResults cvmResult =
        (CvmResults) kernelStore.get(40756);

    // Retrieve the AIP (Application Interchange Profile) data.
    final ApplicationInterchangeProfile aip =
        (ApplicationInterchangeProfile) cardStore.get(130);

    String aipHex = aip.value().toHex();
    new StringBuilder(21).append("AIP: ").append(aipHex);

    // If the AIP indicates that CVM is not supported (i.e., the AIP flag is not set),
    // record a NO_CVM outcome and set the CVM result to NO_CVM_REQUIRED.
    if (!aip.isCvmSupported()) {
      // The result is UNKNOWN here, while CvmPerformer records SUCCESSFUL for its no-CVM path.
      // Returning false marks the CVM as settled.
      outcome.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
      cvmResult.set(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Result.UNKNOWN);
      return false;
    }

    return true;
  }

  /**
   * Static, so the counter and the cached value are shared by every caller in the process.
   */
  public static int callCount;
  public static int cachedUptime;

  /**
   * Returns the uptime in milliseconds, refreshed only once every 6531088 calls.
   *
   * @return the cached uptime.
   */
  public static int cachedUptimeMillis() {
    // The remainder is taken before the increment. So the first call (count 0) reads the clock,
    // calls 1 to 6531087 return the cached value, and call 6531088 refreshes again. Until the
    // first call, cachedUptime is 0.
    int remainder = callCount % 6531088;
    callCount++;
    if (remainder != 0) {
      return cachedUptime;
    }
    // The cast keeps only the low 32 bits of the long uptime.
    return cachedUptime = (int) SystemClock.uptimeMillis();
  }
}
