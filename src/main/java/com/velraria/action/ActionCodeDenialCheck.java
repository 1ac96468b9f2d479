/*
 * Decides whether the transaction must be declined by ANDing the terminal denial codes, combined
 * with the card's when present, with the kernel's TVR bytes and checking for any set bit. The
 * three stores are taken from the context once in the constructor, and verify reads every record
 * afresh on each call. A non-zero mask records a decline on the shared ActionDecision and returns
 * false. Otherwise, online-only terminal types get an online request and also return false, and
 * only the remaining cases return true.
 */
package com.velraria.action;

import com.s.assessment.Assessment;
import com.s.bytes.ByteString;
import com.velraria.bytes.ByteOps;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.probe.ActionDecision;
import com.velraria.probe.IacDenial;
import com.velraria.probe.Record;
import com.velraria.probe.TerminalType;

import java.util.Arrays;

/** Checks the denial action codes against the TVR. */
public final class ActionCodeDenialCheck implements Assessment {
  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private TagStore cardSource;
  private TagStore terminalSource;
  private TagStore kernelStore;

  @Override
  public final Object performAssessment() {
    return verify();
  }

  public ActionCodeDenialCheck(final TransactionContext context) {
    cardSource = context.getData().card();
    terminalSource = context.getData().terminal();
    kernelStore = context.getData().kernel();
  }

  private Boolean verify() {
    final Record issuerCodes =
        cardSource.get(40718);
    final Record terminalCodes =
        terminalSource.get(14647585);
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
    final byte[] masked;
    final IacDenial iacDenial =
        (IacDenial) cardSource.get(40718);

    // Combine the action codes and mask them with the TVR.
    if (iacDenial != null) {
      // The card codes are ORed in only when the card store holds them, so a bit set by either
      // side counts; only the first five bytes (zeros.length) take part in both operations.
      byte[] data = ByteOps.or(terminalCodeBytes, 0, issuerCodes.value().toBytes(), 0, zeros.length);
      masked = ByteOps.and(data, 0, tvrBytes, 0, zeros.length);
    } else {
      masked = ByteOps.and(terminalCodeBytes, 0, tvrBytes, 0, zeros.length);
    }

    // Compare.
    if (!Arrays.equals(masked, zeros)) {
      // Example: terminal codes 00 00 00 00 00, card codes 04 00 00 00 00 and TVR 04 00 00 00 00
      // give a mask of 04 00 00 00 00, which differs from the zero array and so declines.
      decision.decline();
      return false;
    }

    // Online-only terminals go online directly.
    final TerminalType terminalType =
        (TerminalType) terminalSource.get(40757);

    if (terminalType.isFinancialAttendedOnlineOnly()
        || terminalType.isFinancialUnattendedOnlineOnly()
        || terminalType.isMerchantAttendedOnlineOnly()
        || terminalType.isMerchantUnattendedOnlineOnly()
        || terminalType.isCardholderUnattendedOnlineOnly()) {
      decision.requestOnline();
      return false;
    }

    return true;
  }
}
