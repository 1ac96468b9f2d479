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
  private Logger sdkInfo =
      Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

  private final OutcomeBuilder billingSource;

  private TagStore dataSource;
  private TagStore cardSource;

  @Override
  public final Object performAssessment() {
    return findCardDataError();
  }

  public CardDataErrorCheck(final TransactionContext terminal) {
    billingSource = terminal.getData().outcome;
    dataSource = terminal.getData().card();
    cardSource = terminal.getData().terminal();
  }
  /** Finds the card data error. */
  private Optional<TagValues> findCardDataError() {
    // The CVM list must be present. A null entry throws on isValid; absence alone is handled by
    // CvmListCheck.
    final CvmList applicationUsageControl =
        (CvmList) dataSource.get(142);

    if (!applicationUsageControl.isValid()) {
      final ByteString cardData = cardSource.get(14647597).value();
      // Reset first so the error outcome carries only the terminal record added next, not data
      // left by earlier steps.
      billingSource.reset();
      billingSource.uiRequest.setHoldTime(cardData);
      return Optional.of(billingSource.build(L2ErrorCode.CARD_DATA_ERROR));
    }

    // A valid list produces no outcome and leaves the builder unchanged.
    return Optional.empty();
  }
}
