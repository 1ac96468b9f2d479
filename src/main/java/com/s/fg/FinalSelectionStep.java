package com.s.fg;

import com.core.ids.Identifier;
import com.s.apdu.Command;
import com.s.builder.MessageBuilders;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.TagStore;
import com.velraria.engine.FlowContext;
import com.s.outcome.L2ErrorCode;
import com.s.flow.FlowBase;
import com.s.logging.Logger;
import com.core.message.Message;
import com.s.process.ProcessMessageBuilder;
import com.velraria.probe.Record;
import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;
import com.velraria.routing.Router;
import com.velraria.transaction.CandidateList;
import com.velraria.context.TransactionContext;
import com.velraria.step.Step;
import com.s.bytes.ByteString;

/**
 * Picks one candidate and sends SELECT for its ADF name, or ends the flow with an empty candidate
 * list outcome.
 */
public final class FinalSelectionStep extends FlowBase implements Step {
    private OutcomeBuilder outcomeBuilder;
    private final Logger logger = Logger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");

    public FinalSelectionStep(TransactionContext terminal) {
        super(terminal);
        this.outcomeBuilder = terminal.getData().outcome;
    }

    @Override
    public final void process(Message message, FlowContext context, Router router) {
        TransactionContext transactionContext = (TransactionContext) context;
        CandidateList candidateList = transactionContext.candidateList;
        boolean isEmpty = candidateList.candidates.isEmpty();
        if (!isEmpty) {
            SortableConfig sortableConfig;
            TagValues applicationCandidateInfo;
            // select() runs only on a non-empty list, and the chosen config is then the key for
            // its profile tag values.
            transactionContext.selectedApplication = candidateList.select();
            candidateList = transactionContext.candidateList;
            sortableConfig = transactionContext.selectedApplication;
            applicationCandidateInfo = candidateList.profiles.get(sortableConfig);
            boolean hasAid = applicationCandidateInfo.contains(40709);
            Object[] objArr = new Object[1];
            objArr[0] = hasAid;
            if (hasAid) {
                Record aidTagValue = applicationCandidateInfo.get(40709);
                objArr[0] = aidTagValue;
            }
            objArr[0] = applicationCandidateInfo.entries();

            DataStores stores = session.getData();
            TagStore terminalData = stores.terminal();
            // The chosen candidate's profile tags are stored in the terminal's store.
            terminalData.store(applicationCandidateInfo);
            objArr[0] = terminalData.get(40709);

            TagValues selectCommandData = new TagValues();
            selectCommandData.put(-16777209, transactionContext.selectedApplication.getAdfName());
            // The SELECT data pairs the chosen ADF name with a "00" value.
            selectCommandData.put(-16777210, ByteString.fromHex("00"));
            sendCommand(Command.SELECT_AID, transactionContext.device.getInterface(), transactionContext,
                    transactionContext.endpoint.getAddress(), selectCommandData);
            Identifier channel = transactionContext.session.getChannel();
            // Routes to the session channel only when the current route is on a different channel.
            if (router.current().id != channel) {
                router.routeTo(transactionContext.session.getChannel());
            }
            // Returning here skips the empty candidate list outcome below.
            return;
        }
        ByteString holdTime = transactionContext.holdTime;
        StringBuilder sb = new StringBuilder(27).append("Hold Time: ").append(holdTime.toHexString());
        // With no candidates, the hold time goes into the user interface request before the
        // outcome is built.
        outcomeBuilder.uiRequest.setHoldTime(holdTime);
        outcomeBuilder.outcomeParameters.setUserInterfaceRequest(outcomeBuilder.uiRequest);
        TagValues tagValues = outcomeBuilder.build(L2ErrorCode.EMPTY_CANDIDATE_LIST);
        Identifier outcomeChannel = transactionContext.endpoint.getChannel();
        // This is the same builder lookup as buildRequest, so an unregistered channel throws
        // SecurityException and nothing is sent.
        if (!MessageBuilders.registry.containsKey(outcomeChannel)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        ProcessMessageBuilder processMessageBuilder = (ProcessMessageBuilder) MessageBuilders.registry.get(outcomeChannel);
        Message outcomeMessage = processMessageBuilder.build(transactionContext.endpoint.getAddress(), tagValues,
                false);
        this.session.send(outcomeMessage);
        // The router is completed only after the outcome message has been sent.
        router.complete();
    }
}
