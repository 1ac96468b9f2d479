package com.s.fg;

import com.velraria.channel.Channel;
import com.velraria.data.OutcomeBuilder;
import com.velraria.engine.Engine;
import com.velraria.error.L2Error;
import com.velraria.kernel.KernelMessageBuilder;
import com.s.logging.Logger;
import com.velraria.message.Message;
import com.velraria.process.ProcessData;
import com.velraria.process.ProcessMessageBuilder;
import com.velraria.probe.Record;
import com.velraria.probe.TagValues;
import com.velraria.remote.RemoteInteraction;
import com.velraria.transaction.TransactionContext;
import com.s.bytes.ByteString;

import java.util.List;

/**
 * Feeds the directory entries that were read into the combination step, and turns parsing or
 * status word failures into outcomes.
 */
public final class SdkTransactionFlow extends TransactionFlow {
    private final CombinationStep combinationStep;
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    public SdkTransactionFlow(Engine terminal, TransactionContext transactionContext, CombinationStep combinationStep, RemoteInteraction remoteInteraction) {
        super(terminal, remoteInteraction, transactionContext);
        this.combinationStep = combinationStep;
    }

    @Override
    public final void onTagsRead(List<Record> tagValues) {
        // The directory entries must be set before the combination step runs, since that step
        // builds the candidate list from them.
        this.context.directoryEntries = tagValues;
        this.combinationStep.process(this.currentMessage, this.flowContext, this.router);
    }

    @Override
    public final void onParsingError() {
        // A parsing error puts the context hold time into the user interface request before the
        // outcome is built.
        ByteString strTransValue = this.context.holdTime;
        OutcomeBuilder activationUtils = this.outcomeBuilder;
        L2Error activation = L2Error.PARSING_ERROR;
        activationUtils.userInterfaceRequest.setHoldTime(strTransValue);
        activationUtils.outcomeParameters.setUserInterfaceRequest(activationUtils.userInterfaceRequest);
        TagValues tagValues = activationUtils.build(activation);
        finish(tagValues, false);
    }

    @Override
    public final void onStatusWord(short statusWord) {
        OutcomeBuilder activationUtils = this.outcomeBuilder;
        L2Error activation = L2Error.STATUS_BYTES;
        // Only the status word is recorded here; no hold time is set on this path.
        activationUtils.errorIndication.setStatusWord(statusWord);
        TagValues tagValues = activationUtils.build(activation);
        finish(tagValues, false);
    }

    @Override
    public final Message buildRequest(TagValues tagValues, boolean beanKey) {
        Channel nType = this.context.endpoint.getChannel();
        // A channel with no registered builder throws SecurityException rather than building a
        // message.
        if (!ProcessData.builders.containsKey(nType)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        ProcessMessageBuilder processMessageBuilder = (ProcessMessageBuilder) ProcessData.builders.get(nType);
        return ((KernelMessageBuilder) processMessageBuilder).build(this.context.endpoint.getAddress(), tagValues, beanKey);
    }
}
