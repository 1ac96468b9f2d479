package com.velraria.cvm;

import com.s.bytes.ByteString;
import com.velraria.bytes.ByteOps;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.probe.AmountAuthorized;
import com.velraria.probe.CvmList;
import com.velraria.probe.Record;
import com.velraria.probe.TlvRecordBuilder;
import com.velraria.probe.TransactionType;

/** This class provides methods for checking Cardholder Verification Method (CVM) settings. */
public final class CvmRule {
  /**
   * The CVM codes isCodeSupported accepts, matched after masking the rule's code to its low six
   * bits.
   */
  private static final byte[] cvmCodes = {
    0x00, 0x01, 0x02, 0x03, 0x04, 0x05, 0x1E, 0x1F
  };

  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  public byte cvmCode;
  public byte conditionCode;
  private TagStore terminalStore;
  private TagStore cardStore;
  private TagStore kernelStore;

  /**
   * Byte 0 of the rule is the CVM code and byte 1 the condition code.
   */
  public CvmRule(final ByteString data, final DataStores stores) {
    cvmCode = data.byteAt(0); // b1
    conditionCode = data.byteAt(1); // b2
    terminalStore = stores.terminal();
    cardStore = stores.card();
    kernelStore = stores.kernel();
  }

  /** Checks if the condition code of the rule is satisfied. */
  public final boolean checkConditionCode() {
    final TransactionType transactionType =
        (TransactionType) terminalStore.get(156);
    final CvmList cvmList =
        (CvmList) cardStore.get(142);

    new StringBuilder(18).append("Condition Code ").append(conditionCode);

    // Transaction-type conditions are false when the type record is absent. Unknown condition
    // codes are always false.
    switch (conditionCode) {
      case 0x00: // Always
        return true;
      case 0x01:
        return transactionType != null && transactionType.isUnattendedCash();
      case 0x02:
        return transactionType != null
            && !transactionType.isUnattendedCash()
            && !transactionType.isManualCash()
            && !transactionType.isPurchaseWithCashback();
      case 0x03:
        // Condition 3 reuses the capability test, so it holds only when the terminal supports this
        // rule's own CVM.
        return evaluateCvmRule();
      case 0x04:
        return transactionType != null && transactionType.isManualCash();
      case 0x05:
        return transactionType != null && transactionType.isPurchaseWithCashback();
      case 0x06:
        // Currency is checked first, and && skips the amount read when currencies differ. These
        // four cases dereference the CVM list, so it must be present for them.
        return currencyMatches()
            && compareAmount(-1, cvmList.amountX());
      case 0x07:
        return currencyMatches()
            && compareAmount(1, cvmList.amountX());
      case 0x08:
        return currencyMatches()
            && compareAmount(-1, cvmList.amountY());
      case 0x09:
        return currencyMatches()
            && compareAmount(1, cvmList.amountY());
      default:
        return false;
    }
  }

  /** Checks if the CVM code is supported. */
  public final boolean isCodeSupported() {
    // The mask 63 drops the top two bits, so they never change which code matches. Example: 0x42 &
    // 63 = 0x02, and 0x5E & 63 = 0x1E.
    final byte code = (byte) (cvmCode & 63);

    new StringBuilder(9).append("Code: ").append(code);

    for (byte validCode : cvmCodes) {
      if (validCode == code) {
        return true;
      }
    }

    return false;
  }

  /** Checks if the CVM code is supported and not failed. */
  public final boolean isCodeSupportedNotFailed() {
    // Code 0 passes evaluateCvmRule when capabilities are present but counts as a fail code, so it
    // always gives false here.
    final boolean flag = evaluateCvmRule() && !isCodeFail();

    new StringBuilder(34).append("isCodeSupportedAndNotFailed: ").append(flag);
    return flag;
  }

  /** Checks if the CVM rule is to always fail. */
  public final boolean isCodeFail() {
    final boolean flag = (cvmCode & 63) == 0;

    int tempCode = cvmCode & 63;
    new StringBuilder(21).append("CVM code: ").append(tempCode);
    new StringBuilder(17).append("isCodeFail: ").append(flag);
    return flag;
  }

  /** Checks if the CVM rule is cardholder verification by signature. */
  public final boolean isCvmSignature() {
    final boolean flag = (cvmCode & 63) == 30;

    int tempCode = cvmCode & 63;
    new StringBuilder(21).append("CVM code: ").append(tempCode);
    new StringBuilder(21).append("isCvmSignature: ").append(flag);
    return flag;
  }

  /** Checks if the CVM rule is cardholder verification not required. */
  public final boolean isCvmNotRequired() {
    final boolean flag = (cvmCode & 63) == 31;

    int tempCode = cvmCode & 63;
    new StringBuilder(21).append("CVM code: ").append(tempCode);
    new StringBuilder(23).append("isCvmNotRequired: ").append(flag);
    return flag;
  }

  /** Checks if the CVM rule is Enciphered PIN for online verification. */
  public final boolean isCvmOnlinePin() {
    final boolean flag = (cvmCode & 63) == 2;

    int tempCode = cvmCode & 63;
    new StringBuilder(21).append("CVM code: ").append(tempCode);
    new StringBuilder(31).append("isCvmEncipheredOnlinePin: ").append(flag);
    return flag;
  }

  /** Checks if the CVM succeeding rules be applied. */
  public final boolean shouldApplySucceedingRules() {
    int tempCode = cvmCode & 63;
    new StringBuilder(21).append("CVM Code: ").append(tempCode);
    boolean flag = ByteString.ofByte(cvmCode).isBitSet(0, 7);

    new StringBuilder(33).append("shouldApplySucceedingRules: ").append(flag);

    return flag;
  }

  /**
   * Evaluates the CVM rule against the terminal capabilities.
   *
   * @return {@code true} if the CVM rule is satisfied.
   */
  private boolean evaluateCvmRule() {
    final TlvRecordBuilder capabilities =
        (TlvRecordBuilder) kernelStore.get(40755);
    // Without the capability record every code is unsupported, including 0.
    if (capabilities == null) {
      return false;
    }

    new StringBuilder(12).append("Cvm Code ").append(cvmCode);

    switch ((byte) (cvmCode & 63)) {
      case 0x00:
        return true;
      case 0x01:
        return capabilities.supportsPlaintextPin();
      case 0x02:
        return capabilities.supportsOnlinePin();
      case 0x03:
        return capabilities.supportsPlaintextPin() && capabilities.supportsSignature();
      case 0x04:
        return capabilities.supportsEncipheredOfflinePin();
      case 0x05:
        return capabilities.supportsEncipheredOfflinePin() && capabilities.supportsSignature();
      case 0x1e:
        return capabilities.supportsSignature();
      case 0x1f:
        return capabilities.supportsNoCvm();
      default:
        return false;
    }
  }

  /**
   * Compares the transaction amount with a given amount.
   *
   * @param comparisonType The type of comparison (-1 for less than, 1 for greater
   *     than).
   * @param amount The amount to compare with.
   * @return {@code true} if the comparison matches.
   */
  private boolean compareAmount(final int comparisonType, final ByteString amount) {
    try {
      final Record authorizedAmount =
          (AmountAuthorized) terminalStore.get(40706);
      if (authorizedAmount == null) {
        return false;
      }

      // The hex digits are parsed as decimal, so "000000001500" gives 1500. A value above
      // 2147483647, or any non-decimal digit, throws and ends in false.
      final long authorized =
          Integer.parseInt(
              ByteString.normalize(authorizedAmount.value()).toHex(), 10);
      final long auth =
          ByteOps.toLong(amount.toBytes());
      final String comparison = comparisonType == 1 ? " Greater" : "Less";

      new StringBuilder(76)
          .append("Amount Authorized ")
          .append(auth)
          .append(comparison)
          .append(" than ")
          .append(String.valueOf(amount));

      // Equal amounts satisfy neither direction. A comparisonType other than 1 or -1 falls through
      // to false.
      if (comparisonType == 1) {
        // Check if the authorized amount is greater than the comparison amount
        return authorized > auth;
      }

      if (comparisonType == -1) {
        // Check if the authorized amount is less than the comparison amount
        return authorized < auth;
      }
    } catch (final Exception e) {
      // An amount that cannot be read does not satisfy the condition.
    }

    return false;
  }

  /** Checks if the transaction currency code matches the application currency code. */
  private boolean currencyMatches() {
    final Record transactionCurrencyCode =
        terminalStore.get(24362);
    final Record applicationCurrencyCode =
        cardStore.get(40770);

    // A missing currency on either side makes every amount condition false, since they all pass
    // through this check.
    if (transactionCurrencyCode == null) {
      return false;
    }
    if (applicationCurrencyCode == null) {
      return false;
    }

    final String transactionCurrency = transactionCurrencyCode.value().toHex();
    new StringBuilder(43).append("Transaction Currency Code: ").append(transactionCurrency);
    final String applicationCurrency = applicationCurrencyCode.value().toHex();
    new StringBuilder(43).append("Application Currency Code: ").append(applicationCurrency);

    // Compare the transaction currency code with the application currency code
    return transactionCurrencyCode
        .value()
        .contentEquals(applicationCurrencyCode.value());
  }
}
