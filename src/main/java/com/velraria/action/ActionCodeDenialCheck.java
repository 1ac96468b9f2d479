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
  private Logger sdkInfo =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private TagStore cardSource;
  private TagStore terminalSource;
  private TagStore keyStore;

  @Override
  public final Object performAssessment() {
    return verify();
  }

  public ActionCodeDenialCheck(final TransactionContext terminal) {
    cardSource = terminal.getData().card();
    terminalSource = terminal.getData().terminal();
    keyStore = terminal.getData().kernel();
  }

  /**
   * Returns false after declining or requesting online. Returns true with no decision when the
   * denial codes match nothing and the terminal is not online-only.
   */
  private Boolean verify() {
    final Record issuerAuthentication =
        cardSource.get(40718);
    final Record processingOptions =
        terminalSource.get(14647585);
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
    final byte[] b;
    final IacDenial scripts =
        (IacDenial) cardSource.get(40718);

    // Combine the action codes and mask them with the TVR.
    if (scripts != null) {
      byte[] data = ByteOps.or(secret, 0, issuerAuthentication.value().toBytes(), 0, a.length);
      b = ByteOps.and(data, 0, ac, 0, a.length);
    } else {
      // Without card denial codes only the terminal codes are matched. Unlike the default and
      // online checks, no fixed mask is ORed in.
      b = ByteOps.and(secret, 0, ac, 0, a.length);
    }

    // Compare.
    if (!Arrays.equals(b, a)) {
      // Any TVR bit set in the combined denial codes declines. This runs before the online-only
      // test, so a denial always wins over going online.
      okOption.decline();
      return false;
    }

    // Online-only terminals go online directly.
    final TerminalType statuses =
        (TerminalType) terminalSource.get(40757);

    if (statuses.isFinancialAttendedOnlineOnly()
        || statuses.isFinancialUnattendedOnlineOnly()
        || statuses.isMerchantAttendedOnlineOnly()
        || statuses.isMerchantUnattendedOnlineOnly()
        || statuses.isCardholderUnattendedOnlineOnly()) {
      okOption.requestOnline();
      return false;
    }

    return true;
  }
}
