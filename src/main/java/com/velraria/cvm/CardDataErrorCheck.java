/*
 * Reports a card data error when the card's CVM list record fails its validity check. The built
 * outcome is returned wrapped in an Optional, and an empty Optional is returned when the list is
 * valid.
 */
package com.velraria.cvm;

import com.s.assessment.Assessment;
import com.s.bytes.ByteString;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.s.outcome.L2ErrorCode;
import com.velraria.probe.CvmList;
import com.velraria.probe.TagValues;

import java.util.Optional;

/**
 * The {@link CardDataErrorCheck} class reports a card data error when the CVM list
 * fails its check.
 */
public final class CardDataErrorCheck implements Assessment {
  private Logger logger =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private final OutcomeBuilder outcome;

  private TagStore cardStore;
  private TagStore terminalStore;

  @Override
  public final Object performAssessment() {
    return findCardDataError();
  }

  public CardDataErrorCheck(final TransactionContext context) {
    outcome = context.getData().outcome;
    cardStore = context.getData().card();
    terminalStore = context.getData().terminal();
  }
  /** Finds the card data error. */
  private Optional<TagValues> findCardDataError() {
    final CvmList cvmList =
        (CvmList) cardStore.get(142);

    if (!cvmList.isValid()) {
      final ByteString holdTime = terminalStore.get(14647597).value();
      // The outcome builder is reset before the hold time is set, so no earlier parameters carry
      // into the error outcome; the hold time itself comes from a terminal record.
      outcome.reset();
      outcome.uiRequest.setHoldTime(holdTime);
      return Optional.of(outcome.build(L2ErrorCode.CARD_DATA_ERROR));
    }

    return Optional.empty();
  }
}
