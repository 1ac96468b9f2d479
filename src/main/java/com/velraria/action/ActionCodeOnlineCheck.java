/*
 * Chooses between offline approval and an online request. It masks the TVR bytes with the terminal
 * online codes, ORed with either the card's codes or, when the card store lacks them, a fixed
 * default. An all-zero mask approves offline and returns false; any set bit requests online and
 * returns true. Both results are written to the ActionDecision record held in the kernel store.
 */
package com.velraria.action;

import com.s.assessment.Assessment;
import com.s.bytes.ByteString;
import com.velraria.bytes.ByteOps;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.probe.ActionDecision;
import com.velraria.probe.IacOnline;
import com.velraria.probe.Record;

import java.util.Arrays;

/** Checks the online action codes against the TVR. */
public final class ActionCodeOnlineCheck implements Assessment {
  private final Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private final TagStore cardSource;
  private final TagStore kernelStore;
  private final TagStore terminalStore;

  @Override
  public final Object performAssessment() {
    return verify();
  }

  public ActionCodeOnlineCheck(final TransactionContext context) {
    cardSource = context.getData().card();
    kernelStore = context.getData().kernel();
    terminalStore = context.getData().terminal();
  }
  private Boolean verify() {
    final Record issuerCodes =
        cardSource.get(40719);
    final Record terminalCodes =
        terminalStore.get(14647586);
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

    final IacOnline iacOnline =
        (IacOnline) cardSource.get(40719);

    // Without card action codes, a fixed default mask is used.
    if (iacOnline != null) {
      final byte[] data =
          ByteOps.or(terminalCodeBytes, 0, issuerCodes.value().toBytes(), 0, zeros.length);
      masked = ByteOps.and(data, 0, tvrBytes, 0, zeros.length);
    } else {
      final byte[] data =
          ByteOps.or(terminalCodeBytes, 0, ByteString.fromHex("FFFFFFFFFC").toBytes(), 0, zeros.length);
      masked = ByteOps.and(data, 0, tvrBytes, 0, zeros.length);
    }

    if (Arrays.equals(masked, zeros)) {
      decision.approveOffline();
      return false;
    }

    decision.requestOnline();
    return true;
  }
}
