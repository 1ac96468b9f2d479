package com.s.assessors;

import com.s.outcome.L2ErrorCode;
import com.velraria.context.TransactionContext;

import java.util.Optional;

/** The card gave its Application Expiration Date (5F24), PAN (5A) and CDOL1 (8C), else: card data missing. */
public final class CardDataAssessor extends Assessor {
    public CardDataAssessor(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    public Object performAssessment() {
        return present(stores.card(), 0x5F24, 0x5A, 0x8C) ? Optional.empty() : fail(outcome -> outcome.build(L2ErrorCode.CARD_DATA_MISSING));
    }
}
