/*
 * Maps a reader outcome to one call on the response's action sink: either fail with an ErrorCode
 * chosen by the error layer, or stop, or for some L3 codes no call at all. The outcome comes from
 * a DiscretionaryData entry in the payload's tag values. A TagSource lambda passed with each
 * failure resolves tags from those values first and from the terminal's tag store second. Layers
 * are checked in order, so an L1 error hides any L2 or L3 error, and an L2 error hides any L3
 * error.
 */
package com.s.handler;

import com.core.message.Message;
import com.s.callback.ActionSink;
import com.s.callback.TagSource;
import com.velraria.kernel.TagStore;
import com.s.error.ErrorCode;
import com.s.error.ReaderError;
import com.s.outcome.L2ErrorCode;
import com.s.outcome.L3ErrorCode;
import com.s.payload.OutcomePayload;
import com.s.response.ResponseSink;
import com.velraria.context.TransactionContext;
import com.velraria.probe.DiscretionaryData;
import com.s.tlv.Outcome;
import com.velraria.probe.TagValues;

public final class OutcomeHandler extends ActionHandler {
    /**
     * Set at the start of each process call and read by the lambda only when a tag is looked up,
     * so a later process call changes what earlier lambdas see.
     */
    private TagStore terminalData;

    public OutcomeHandler(TransactionContext terminal) {
        super(terminal);
    }

    @Override
    protected final void process(
            Message cardActionReq,
            ResponseSink answerSink) {

        final ActionSink actionSink = answerSink.actionSink;

        terminalData = terminal.getData().terminal();

        final TagValues payload = ((OutcomePayload) cardActionReq.getReaderResponse()).tagValues;

        // The entry under tag 16744710 must exist and be a DiscretionaryData. A missing entry
        // gives NullPointerException and another type gives ClassCastException.
        final Outcome outcome = ((DiscretionaryData)
                payload.get(16744710))
                .getOutcome();

        // A non-null payload value wins; only null falls back to terminalData, so a tag held in
        // both returns the payload's value.
        final TagSource outcomeData = tag -> {
            if (payload.get(tag) != null) {
                new StringBuilder(52).append("Fetching tag from outcome tagged values: ").append(tag);
                return payload.get(tag);
            }
            new StringBuilder(52).append("Fetching tag from terminal data manager: ").append(tag);
            return terminalData.get(tag);
        };

        String sourceText = String.valueOf(outcomeData);
        new StringBuilder(50).append("FailedTransactionOutcome created: ").append(sourceText);

        if (outcome.l1Error() != ReaderError.OK) {
            String errorText = outcome.l1Error().getDescription();
            new StringBuilder(36).append("Handling L1 Error : ").append(errorText);

            // Transmission and timeout errors both become CARD_COMMUNICATION_ERROR; protocol and
            // any other L1 error become PROCESSING_ERROR.
            final ErrorCode errorCode = outcome.l1Error() == ReaderError.TRANSMISSION_ERROR ? ErrorCode.CARD_COMMUNICATION_ERROR :
                    outcome.l1Error() == ReaderError.PROTOCOL_ERROR ? ErrorCode.PROCESSING_ERROR :
                            outcome.l1Error() == ReaderError.TIMEOUT_ERROR ? ErrorCode.CARD_COMMUNICATION_ERROR :
                                    ErrorCode.PROCESSING_ERROR;

            actionSink.fail(errorCode, outcomeData);

        } else if (outcome.l2Error() != L2ErrorCode.OK) {
            String errorText = outcome.l2Error().description();
            new StringBuilder(36).append("Handling L2 Error : ").append(errorText);

            // Each listed L2 code maps to its own ErrorCode, and any unlisted code falls through
            // to PROCESSING_ERROR.
            final ErrorCode errorCode = outcome.l2Error() == L2ErrorCode.STATUS_BYTES ? ErrorCode.FAILED_STATUS_WORD :
                    outcome.l2Error() == L2ErrorCode.PARSING_ERROR ? ErrorCode.DATA_PARSING_ERROR :
                            outcome.l2Error() == L2ErrorCode.EMPTY_CANDIDATE_LIST ? ErrorCode.EMPTY_CANDIDATE_LIST :
                                    outcome.l2Error() == L2ErrorCode.CAM_FAILED ? ErrorCode.CARD_AUTHENTICATION_FAILURE :
                                            outcome.l2Error() == L2ErrorCode.CARD_DATA_MISSING ? ErrorCode.CARD_DATA_MISSING :
                                                    outcome.l2Error() == L2ErrorCode.CARD_DATA_ERROR ? ErrorCode.CARD_DATA_FORMAT_ERROR :
                                                            outcome.l2Error() == L2ErrorCode.MAX_LIMIT_EXCEEDED ? ErrorCode.MAX_LIMIT_EXCEEDED :
                                                                    outcome.l2Error() == L2ErrorCode.TERMINAL_DATA_ERROR ? ErrorCode.TERMINAL_DATA_FORMAT_ERROR :
                                                                            ErrorCode.PROCESSING_ERROR;

            actionSink.fail(errorCode, outcomeData);

        } else {
            String errorText = outcome.l3Error().description();
            new StringBuilder(36).append("Handling L3 Error : ").append(errorText);

            // Only TIME_OUT, AMOUNT_NOT_PRESENT and STOP act here; any other L3 code returns
            // without touching the sink.
            if (outcome.l3Error() == L3ErrorCode.TIME_OUT) {
                actionSink.fail(ErrorCode.CARD_COMMUNICATION_ERROR, outcomeData);
            } else if (outcome.l3Error() == L3ErrorCode.AMOUNT_NOT_PRESENT) {
                actionSink.fail(ErrorCode.TRANSACTION_DATA_MISSING, outcomeData);
            } else if (outcome.l3Error() == L3ErrorCode.STOP) {
                actionSink.stop();
            }
        }
    }
}
