/*
 * Handles terminals whose type is one of five offline-only kinds. For these, it masks the TVR
 * bytes with the terminal default codes ORed with the card's default codes, or with a fixed
 * default when the card store lacks them. An all-zero mask approves offline and any set bit
 * declines; both outcomes are written to the kernel's ActionDecision and return false. For every
 * other terminal type nothing is recorded and true is returned.
 */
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
  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private TagStore cardSource;
  private TagStore terminalSource;
  private TagStore kernelStore;

  @Override
  public final Object performAssessment() {
    return verify();
  }

  public OnlineAuthVerifier(final TransactionContext context) {
    cardSource = context.getData().card();
    terminalSource = context.getData().terminal();
    kernelStore = context.getData().kernel();
  }
  private Boolean verify() {
    final Record issuerCodes =
        cardSource.get(40717);
    final Record terminalCodes =
        terminalSource.get(14647584);
    final Record tvr =
        kernelStore.get(149);
    final ActionDecision decision =
        (ActionDecision) kernelStore.get(-16777204);

    // Retrieve necessary data.
    final byte[] tvrBytes = tvr.value().toBytes();
    final byte[] terminalCodeBytes = terminalCodes.value().toBytes();
    final byte[] zeros = ByteString
        .zeros(5)
        .toBytes();

    final TerminalType terminalType =
        (TerminalType) terminalSource.get(40757);

    if (terminalType.isFinancialAttendedOfflineOnly()
        || terminalType.isFinancialUnattendedOfflineOnly()
        || terminalType.isMerchantAttendedOfflineOnly()
        || terminalType.isMerchantUnattendedOfflineOnly()
        || terminalType.isCardholderUnattendedOfflineOnly()) {
      final IacDefault defaultCodes =
          (IacDefault) cardSource.get(40717);
      final byte[] masked;

      // Without card action codes, a fixed default mask is used.
      if (defaultCodes != null) {
        // Only the first five bytes (zeros.length) take part. Example: card 00 00 00 00 00 OR terminal
        // 80 00 00 00 00 gives 80 00 00 00 00, and ANDed with a TVR of 80 00 00 00 00 it stays
        // non-zero.
        final byte[] data =
            ByteOps.or(terminalCodeBytes, 0, issuerCodes.value().toBytes(), 0, zeros.length);
        masked = ByteOps.and(data, 0, tvrBytes, 0, zeros.length);
      } else {
        // Example: with the default FF FF FF FF FC and a TVR of 00 00 00 00 01, the fifth byte
        // ANDs FC, ORed with the terminal's fifth byte, against 01. The mask is therefore zero,
        // and the terminal approves offline unless its own codes set that lowest bit.
        final byte[] data =
            ByteOps.or(terminalCodeBytes, 0, ByteString.fromHex("FFFFFFFFFC").toBytes(), 0, zeros.length);
        masked = ByteOps.and(data, 0, tvrBytes, 0, zeros.length);
      }

      // Compare.
      if (Arrays.equals(masked, zeros)) {
        decision.approveOffline();
        return false;
      }
      // Reached only when the mask has a set bit, so an offline-only terminal declines here rather
      // than requesting online.
      decision.decline();
      return false;
    }

    return true;
  }
}
