package com.s.fg;

import com.core.ids.Identifier;
import com.s.builder.MessageBuilder;
import com.s.builder.MessageBuilders;
import com.s.cardreader.AbstractCardReader;
import com.s.outcome.L2ErrorCode;
import com.s.logging.Logger;
import com.core.message.Message;
import com.s.process.ProcessMessageBuilder;
import com.velraria.probe.Record;
import com.velraria.probe.TagValues;
import com.velraria.remote.RemoteInteraction;
import com.velraria.context.TransactionContext;
import com.s.bytes.ByteString;

import java.util.List;

/**
 * Feeds the directory entries that were read into the combination step, and turns parsing or
 * status word failures into outcomes.
 */
public final class SdkTransactionFlow extends AbstractCardReader {
    private final CombinationStep combinationStep;
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public SdkTransactionFlow(TransactionContext transactionContext, CombinationStep combinationStep, RemoteInteraction remoteInteraction) {
        super(transactionContext, remoteInteraction);
        this.combinationStep = combinationStep;
    }

    @Override
    public final void onTagsRead(List<Record> tagValues) {
        // The directory entries must be set before the combination step runs, since that step
        // builds the candidate list from them.
        this.terminal.directoryEntries = tagValues;
        this.combinationStep.process(this.response, this.terminal, this.terminal.router);
    }

    @Override
    public final void onParsingError() {
        // A parsing error puts the context hold time into the user interface request before the
        // outcome is built.
        ByteString holdTime = this.terminal.holdTime;
        outcomeBuilder.uiRequest.setHoldTime(holdTime);
        outcomeBuilder.outcomeParameters.setUserInterfaceRequest(outcomeBuilder.uiRequest);
        TagValues tagValues = outcomeBuilder.build(L2ErrorCode.PARSING_ERROR);
        finish(tagValues, false);
    }

    @Override
    public final void onStatus(short statusWord) {
        // Only the status word is recorded here; no hold time is set on this path.
        outcomeBuilder.errorIndication.setStatusWord(statusWord);
        TagValues tagValues = outcomeBuilder.build(L2ErrorCode.STATUS_BYTES);
        finish(tagValues, false);
    }

    @Override
    public final Message buildRequest(TagValues tagValues, boolean holdCommand) {
        Identifier channel = this.terminal.endpoint.getChannel();
        // A channel with no registered builder throws SecurityException rather than building a
        // message.
        if (!MessageBuilders.registry.containsKey(channel)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        MessageBuilder processMessageBuilder = MessageBuilders.registry.get(channel);
        return ((ProcessMessageBuilder) processMessageBuilder).build(this.terminal.endpoint.getAddress(), tagValues, holdCommand);
    }
}
