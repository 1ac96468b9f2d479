package com.lorlatec.relay;

import com.s.process.ProcessMessageBuilder;
import com.s.source.TagSource;
import com.core.message.Message;
import com.velraria.context.TransactionContext;
import com.s.outcome.L2ErrorCode;
import com.s.error.ReaderError;
import com.core.ids.Identifier;
import com.s.builder.MessageBuilders;
import com.s.cardreader.AbstractCardReader;
import com.velraria.kernel.TagStore;
import com.s.emv.CvmActions;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;
import com.s.bytes.ByteString;
import com.velraria.bytes.ByteOps;

import java.util.List;

/**
 * The type Relay resistance response.
 */
public final class RelayResistanceResponse extends AbstractCardReader {

    private final RelayResistanceRequest next;
    private final TagStore cardStore = cardData;
    private final TagStore kernelStore = kernelData;

    /**
     * Instantiates a new Relay resistance response.
     * by extending AbstractCardReader
     * @param context                the transaction context
     * @param relayResistanceRequest relay resistance protocol
     * @param callback               RRP callback
     */
    public RelayResistanceResponse(final TransactionContext context,
                             final RelayResistanceRequest relayResistanceRequest,
                             final TagSource callback) {
        super(context, callback);
        next = relayResistanceRequest;
    }


    /**
     * On read card error.
     *
     * @param responseStatusBytes the response status bytes
     */
    @Override
    public void onStatus(final short responseStatusBytes) {
        finish(outcomeBuilder.withStatusWord(L2ErrorCode.STATUS_BYTES, responseStatusBytes), false);
    }

    /**
     * On parsing error.
     */
    @Override
    public void onParsingError() {
        final L2ErrorCode exceptionType = L2ErrorCode.PARSING_ERROR;
        outcomeBuilder.reset();
        finish(outcomeBuilder.build(exceptionType), false);
    }


    /**
     * On read card failure.
     *
     * @param cardExceptionType the card exception type
     */
    @Override
    public void onError(final ReaderError cardExceptionType) {
        finish(outcomeBuilder.build(cardExceptionType), false);
    }


    @Override
    public void onTagsRead(final List<Record> tags) {
        //parsed tags for rrp
        cardStore.addAll(tags);
        final CvmActions tvr = (CvmActions) kernelStore.get(149);

        //calculate Measured RRP processing time
        // measured processing time = measured time - CAPDU time - min RAPDU time
        final float processingTime = cardRecord.measuredTime * 10L;
        final int capduTime = getTerminalTimeMs(14647604);
        final int rapduTime = getTerminalTimeMs(14647605);
        final int transmissionRapduTime = getCardTimeMs(14648069);
        final int rrpProcessingTime = (int) Math.floor(Math.max(0,
                processingTime - capduTime - Math.min(rapduTime, transmissionRapduTime)));

        // The processing time is stored as a 2-byte value.
        kernelStore.set(RecordWriter.create(14648070, ByteOps.toBytes(rrpProcessingTime, 2)));

        final int minRrpProcessingTime = getCardTimeMs(14648067);
        final int minAllowedRRPProcessTime = getTerminalTimeMs(14647602);
        // min Accuracy threshold processing time = PCD min time - grace time
        final int minRRPAllowedTime = minRrpProcessingTime - minAllowedRRPProcessTime;
        // The lower bound is the minimum time minus the grace time, floored at 0. Example: 200 -
        // 50 = 150, so 149 is too fast. Too fast fails at once as a card data error and is never
        // retried.
        final boolean tooFast = rrpProcessingTime < Math.max(0, minRRPAllowedTime);

        if (tooFast) {
            final L2ErrorCode exceptionType = L2ErrorCode.CARD_DATA_ERROR;
            outcomeBuilder.reset();
            finish(outcomeBuilder.build(exceptionType), false);
            return;
        }

        final int maxRrpProcessingTime = getCardTimeMs(14648068);
        final int maxAllowedRRPProcessTime = getTerminalTimeMs(14647603);
        // The accuracy threshold processing time = PCD max time + grace time
        final int maxRRPAllowedTime = maxRrpProcessingTime + maxAllowedRRPProcessTime;
        final boolean tooSlow = rrpProcessingTime > maxRRPAllowedTime;

        // Only too-slow results are retried, while fewer than 2 retries have been made, so there
        // are at most three exchanges in all. Example: with attempts 0 and 1 a retry is sent; at 2
        // the code falls through to the final checks.
        if (session.rrpAttempts < 2 && tooSlow) {
            //retry rrp if too slow, at most twice
            ++session.rrpAttempts;
            next.processTransaction(response, session, callback);
        } else {
            //Attempts
            kernelStore.set(RecordWriter.create(14648071,
                    ByteString.of(session.rrpAttempts).toBytes()));
            // Too slow is recorded only after retries are used up, and the exchange still counts
            // as performed.
            if (tooSlow) {
                tvr.markTooSlow();
            }
            //Errors thresholds
            final int terminalTimeMismatch = getTerminalTimeMs(14647607);
            final int terminalAccuracyMismatch = getTerminalTimeMs(14647606);
            final int deviceRAPDUProcessingTime = getTerminalTimeMs(14647605);
            final int deviceTransmitTime = getCardTimeMs(14648069);
            final int minRapduProcessingTime = getCardTimeMs(14648067);

            // The zero checks come first, and short-circuiting keeps the divisions below from
            // dividing by zero. Example: transmit 90 and RAPDU 100 give ratios of 90 and 111
            // percent. With a mismatch value of 95, the first ratio trips the flag.
            if (deviceTransmitTime == 0 || deviceRAPDUProcessingTime == 0 ||
                    (deviceTransmitTime * 100) / deviceRAPDUProcessingTime < terminalTimeMismatch ||
                    (deviceRAPDUProcessingTime * 100) / deviceTransmitTime < terminalTimeMismatch ||
                    (Math.max(0, rrpProcessingTime - minRapduProcessingTime)>terminalAccuracyMismatch)) {
                tvr.markThresholdNotMet();
            }
            // This is set even when too slow or threshold flags were raised, because those are
            // kept as separate indicators.
            tvr.markRrpPerformed();
            finish(null,true);
        }
    }

    @Override
    public Message buildRequest(
            final TagValues kernelTags, final boolean responseExpected) {
        //build the process message for the card
        final Identifier kernelId = session.kernelInfo.getIdentifier();
        if (MessageBuilders.registry.containsKey(kernelId)) {
            return ((ProcessMessageBuilder) MessageBuilders.registry.get(kernelId))
                    .build(session.kernelInfo.getMessageProvider(), kernelTags, responseExpected);
        } else {
            // Without a registered builder for this kernel identifier, no request can be built and
            // this throws instead.
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
    }

    /**
     * A tag absent from terminalData reads as 0.
     */
    private int getTerminalTimeMs(final int tagId) {
        final Record tag = terminalData.get(tagId);

        return tag != null ?
                ByteOps.toInt(tag.getContext().toBytes()) : 0;
    }

    /**
     * A tag absent from cardStore reads as 0.
     */
    private int getCardTimeMs(final int tagId) {
        final Record tag = cardStore.get(tagId);

        return tag != null ?
                ByteOps.toInt(tag.getContext().toBytes()) : 0;
    }
}
