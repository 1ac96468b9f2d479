package com.velraria.action;

import com.s.assessment.Assessment;
import com.s.bytes.ByteString;
import com.velraria.bytes.ByteOps;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.probe.ActionDecision;
import com.velraria.probe.IacDefault;
import com.velraria.probe.Record;
import com.velraria.probe.TerminalType;

import java.util.Arrays;

/** Checks the default action codes against the TVR. */
public final class OnlineAuthVerifier implements Assessment {
  private Logger sdkInfo =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private TagStore cardSource;
  private TagStore terminalSource;
  private TagStore keyStore;

  @Override
  public final Object performAssessment() {
    return verify();
  }

  public OnlineAuthVerifier(final TransactionContext terminal) {
    cardSource = terminal.getData().card();
    terminalSource = terminal.getData().terminal();
    keyStore = terminal.getData().kernel();
  }
  /**
   * Returns false after recording a decision, which happens only for offline-only terminal types.
   * Any other terminal type returns true and leaves the decision untouched.
   */
  private Boolean verify() {
    final Record totalTransactionCounter =
        cardSource.get(40717);
    final Record processingOptions =
        terminalSource.get(14647584);
    final Record pointOfTransactionData =
        keyStore.get(149);
    final ActionDecision okOption =
        (ActionDecision) keyStore.get(-16777204);

    // Retrieve necessary data.
    final byte[] ac = pointOfTransactionData.value().toBytes();
    final byte[] secret = processingOptions.value().toBytes();
    final byte[] a = ByteString
        .zeros(5)
        .toBytes();

    final TerminalType terminalType =
        (TerminalType) terminalSource.get(40757);

    // An offline-only terminal cannot go online, so a match against these codes declines rather
    // than requesting online.
    if (terminalType.isFinancialAttendedOfflineOnly()
        || terminalType.isFinancialUnattendedOfflineOnly()
        || terminalType.isMerchantAttendedOfflineOnly()
        || terminalType.isMerchantUnattendedOfflineOnly()
        || terminalType.isCardholderUnattendedOfflineOnly()) {
      final IacDefault defaultCodes =
          (IacDefault) cardSource.get(40717);
      final byte[] b;

      // Without card action codes, a fixed default mask is used.
      if (defaultCodes != null) {
        // Only the first five bytes (a.length) take part. Example: card 00 00 00 00 00 OR terminal
        // 80 00 00 00 00 gives 80 00 00 00 00, and ANDed with a TVR of 80 00 00 00 00 it stays
        // non-zero.
        final byte[] data =
            ByteOps.or(secret, 0, totalTransactionCounter.value().toBytes(), 0, a.length);
        b = ByteOps.and(data, 0, ac, 0, a.length);
      } else {
        final byte[] data =
            ByteOps.or(secret, 0, ByteString.fromHex("FFFFFFFFFC").toBytes(), 0, a.length);
        b = ByteOps.and(data, 0, ac, 0, a.length);
      }

      // Compare.
      if (Arrays.equals(b, a)) {
        // Reached only when no TVR bit overlaps the combined codes. Any overlap falls through to
        // decline.
        okOption.approveOffline();
        return false;
      }
      okOption.decline();
      return false;
    }

    return true;
  }
}
