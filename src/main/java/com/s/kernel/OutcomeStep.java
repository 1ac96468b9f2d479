/*
 * Turns the card's final response into a transaction outcome and sends it. If the card's
 * interaction record asks for action, it first sends a UI message. It then sends an
 * END_APPLICATION outcome with start B that flags a UI request on restart. Otherwise the
 * cryptogram record sets the status: TC approves and ARQC requests online. Anything else declines,
 * tries another interface or ends the application, depending on the transaction type and
 * shouldDecline. Both paths reset and refill the shared OutcomeBuilder, send through the
 * registered ProcessMessageBuilder, call onComplete, and clear the recovered keys and pending data
 * from TransactionState.
 */
package com.s.kernel;

import com.s.callback.StepCallback;
import com.velraria.kernel.TagStore;
import com.velraria.kernel.OutcomeBuilder;
import com.s.datastore.OutcomeDataBuilder;
import com.s.builder.MessageBuilders;
import com.s.logging.Logger;
import com.core.message.Message;
import com.core.ids.Identifier;
import com.velraria.outcome.CvmOutcome;
import com.s.outcome.ReaderStatus;
import com.s.outcome.SdkType;
import com.s.outcome.StartPoint;
import com.s.outcome.Status;
import com.s.process.ProcessMessageBuilder;
import com.velraria.probe.CryptogramRecord;
import com.velraria.probe.ElapsedTicker;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.SdkMatcher;
import com.s.probe.ThirdPartyData;
import com.velraria.probe.TagValues;
import com.velraria.probe.TlvRecordBuilder;
import com.velraria.probe.TransactionType;
import com.s.probe.UiRequestRecord;
import com.velraria.context.TransactionContext;
import com.s.state.TransactionState;
import com.s.uimsg.UiRequestMessageFactory;
import com.s.bytes.ByteString;

import java.util.Objects;

public final class OutcomeStep implements com.s.steps.TransactionStep {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");
    private final TransactionContext session;
    private final TagStore kernelData;
    private final TagStore cardData;
    private final TagStore terminalData;
    /**
     * Shared with other steps through the session data; each path resets its outcome parameters
     * and UI request before filling them.
     */
    private final OutcomeBuilder outcomeBuilder;

    public OutcomeStep(TransactionContext session) {
        this.session = session;
        kernelData = session.getData().kernel();
        cardData = session.getData().card();
        terminalData = session.getData().terminal();
        outcomeBuilder = session.getData().outcome;
    }

    @Override
    public final void processTransaction(Message message, TransactionState state, StepCallback callback) {
        try {
            Integer interactionTag = 57163;
            ElapsedTicker interaction = (ElapsedTicker) cardData.get(interactionTag);
            Objects.nonNull(interaction);
            // i stays 0, so in the TC branch the choice of APPROVED_SIGN rests only on the CVM
            // test.
            int i = 0;
            Integer holdTimeTag = 14647597;
            // The card asks for cardholder action on the device: show the message and restart.
            if (interaction != null && interaction.isActionRequired()) {
                // The status and start are fixed here; the UI fields are filled only if a message
                // matches.
                Outcome outcome = new Outcome(Status.END_APPLICATION, StartPoint.B);
                // The record's raw bytes are matched against the kernel's SdkMatcher to choose the
                // message to show.
                byte[] interactionBytes = ((ElapsedTicker) cardData.get(interactionTag)).getContext().toBytes();
                SdkType matchedMessageId = ((SdkMatcher) kernelData.get(14647601)).matchSdk(interactionBytes);
                // With no match, messageId, holdTime and readerStatus stay null and are copied as
                // null into both UI requests below.
                if (matchedMessageId != null) {
                    ByteString holdTime = terminalData.get(holdTimeTag).getContext();
                    ReaderStatus readerStatus = ReaderStatus.NOT_READY;
                    outcome.holdTime = holdTime;
                    outcome.messageId = matchedMessageId;
                    outcome.readerStatus = readerStatus;
                }
                OutcomeBuilder builder = outcomeBuilder;
                ReaderStatus uiStatus = outcome.readerStatus;
                SdkType uiMessageId = outcome.messageId;
                ByteString uiHoldTime = outcome.holdTime;
                // A separate UI request record is built for the immediate UI message; the outcome
                // builder's own UI request is filled with restart values further down.
                UiRequestRecord uiRequest = (UiRequestRecord) RecordWriter.create(14647574);
                uiRequest.setHoldTime(uiHoldTime);
                uiRequest.setMessageId(uiMessageId);
                uiRequest.setStatus(uiStatus);
                // The language preference is read from the shared UI request before resetUiRequest
                // clears it below.
                uiRequest.setLanguagePreference(builder.uiRequest.getLanguagePreference());
                Identifier uiMessageType = state.messageContext.getUiMessageType();
                // With no UI factory registered, a SecurityException is thrown and no outcome is
                // sent.
                if (MessageBuilders.registry.containsKey(uiMessageType)) {
                    Message uiMessage = ((UiRequestMessageFactory) MessageBuilders.registry.get(uiMessageType))
                            .create(state.messageContext.getSessionId(), state.cardSession.getDisplayLanguage(), uiRequest);
                    session.send(uiMessage);
                    OutcomeBuilder restartBuilder = outcomeBuilder;
                    Status restartStatus = outcome.status;
                    StartPoint restartStart = outcome.start;
                    // The restart UI request uses READY_TO_READ and a three-byte zero hold time,
                    // unlike the NOT_READY status shown now.
                    ReaderStatus restartReaderStatus = ReaderStatus.READY_TO_READ;
                    SdkType restartMessageId = outcome.messageId;
                    ByteString restartHoldTime = ByteString.zeros(3);
                    restartBuilder.resetOutcomeParameters();
                    restartBuilder.resetUiRequest();
                    restartBuilder.outcomeParameters.setStatus(restartStatus);
                    restartBuilder.outcomeParameters.setStart(restartStart);
                    // This path sets the UI-request-on-restart flag instead of on-outcome, and
                    // sendOutcome gets false.
                    restartBuilder.outcomeParameters.setUiRequestOnRestartPresent(true);
                    restartBuilder.uiRequest.setHoldTime(restartHoldTime);
                    restartBuilder.uiRequest.setMessageId(restartMessageId);
                    restartBuilder.uiRequest.setStatus(restartReaderStatus);
                    OutcomeDataBuilder dataBuilder = restartBuilder.dataBuilder;
                    // The data builder is pointed at the freshly reset parameters before build, so
                    // it packages the values just set.
                    dataBuilder.outcomeParameters = restartBuilder.outcomeParameters;
                    sendOutcome(dataBuilder.withDataRecord(restartBuilder.dataRecord).withUiRequest(restartBuilder.uiRequest)
                            .withDiscretionaryData(restartBuilder.discretionaryData).build(), state, callback, false);
                    return;
                }
                // No factory is registered for this message type.
                Throwable e;
                try {
                    Object[] os = {"Security Incident : Failed to build ProcessMessageBuilder."};
                    e = SecurityException.class.getDeclaredConstructor(String.class).newInstance(os);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                throw e;
            }
            CryptogramRecord cryptogram = (CryptogramRecord) cardData.get(40743);
            // TC is tested before ARQC, and only when neither holds does the transaction type
            // decide. Example: a purchase where shouldDecline is false gives
            // TRY_ANOTHER_INTERFACE; a non-payment type gives END_APPLICATION.
            Status status = cryptogram.isTc() ? Status.APPROVED
                    : cryptogram.isArqc() ? Status.ONLINE_REQUEST
                    : isPaymentTransaction() ? shouldDecline() ? Status.DECLINED : Status.TRY_ANOTHER_INTERFACE : Status.END_APPLICATION;
            Outcome outcome = new Outcome(status, StartPoint.NA);
            // The branches below repeat the same tests as the status expression above, so the two
            // must be kept in step.
            CryptogramRecord cid = (CryptogramRecord) cardData.get(40743);
            if (cid.isTc()) {
                // APPROVED_SIGN is chosen only when the CVM already held in the shared outcome
                // parameters is OBTAIN_SIGNATURE; it is read before resetOutcomeParameters runs
                // below.
                SdkType messageId = (outcomeBuilder.outcomeParameters.getCvm() == CvmOutcome.OBTAIN_SIGNATURE ? 1 : i) != 0
                        ? SdkType.APPROVED_SIGN : SdkType.APPROVED;
                ByteString holdTime = terminalData.get(holdTimeTag).getContext();
                ReaderStatus readerStatus = ReaderStatus.NOT_READY;
                outcome.holdTime = holdTime;
                outcome.messageId = messageId;
                outcome.readerStatus = readerStatus;
            } else if (cid.isArqc()) {
                // Online and non-payment outcomes use a zero hold time; approved, declined and
                // insert-card outcomes take the terminal's hold-time record.
                ByteString holdTime = ByteString.fromHex("000000");
                SdkType messageId = SdkType.AUTHORISING_WAIT;
                ReaderStatus readerStatus = ReaderStatus.NOT_READY;
                outcome.holdTime = holdTime;
                outcome.messageId = messageId;
                outcome.readerStatus = readerStatus;
            } else if (isPaymentTransaction()) {
                // Follows the same shouldDecline result as the status: DECLINED pairs with
                // Status.DECLINED, and INSERT_CARD with TRY_ANOTHER_INTERFACE.
                SdkType messageId = shouldDecline() ? SdkType.DECLINED : SdkType.INSERT_CARD;
                ByteString holdTime = terminalData.get(holdTimeTag).getContext();
                ReaderStatus readerStatus = ReaderStatus.NOT_READY;
                outcome.holdTime = holdTime;
                outcome.messageId = messageId;
                outcome.readerStatus = readerStatus;
            } else {
                ByteString holdTime = ByteString.fromHex("000000");
                SdkType messageId = SdkType.CLEAR_DISPLAY;
                ReaderStatus readerStatus = ReaderStatus.NOT_READY;
                outcome.holdTime = holdTime;
                outcome.messageId = messageId;
                outcome.readerStatus = readerStatus;
            }
            OutcomeBuilder builder = outcomeBuilder;
            Status outcomeStatus = outcome.status;
            StartPoint start = outcome.start;
            ReaderStatus readerStatus = outcome.readerStatus;
            SdkType messageId = outcome.messageId;
            ByteString holdTime = outcome.holdTime;
            builder.resetOutcomeParameters();
            builder.resetUiRequest();
            builder.outcomeParameters.setStatus(outcomeStatus);
            builder.outcomeParameters.setStart(start);
            // Unlike the restart path, the UI request is flagged on the outcome and sendOutcome
            // gets true.
            builder.outcomeParameters.setUiRequestOnOutcomePresent(true);
            builder.uiRequest.setHoldTime(holdTime);
            builder.uiRequest.setMessageId(messageId);
            builder.uiRequest.setStatus(readerStatus);
            OutcomeDataBuilder dataBuilder = builder.dataBuilder;
            dataBuilder.outcomeParameters = builder.outcomeParameters;
            sendOutcome(dataBuilder.withDataRecord(builder.dataRecord).withUiRequest(builder.uiRequest)
                    .withDiscretionaryData(builder.discretionaryData).build(), state, callback, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Counts purchase, purchase with cashback, unattended cash and manual cash as payment; any
     * other type leads to END_APPLICATION with CLEAR_DISPLAY.
     */
    private boolean isPaymentTransaction() {
        TransactionType transactionType = (TransactionType) terminalData.get(156);
        return transactionType.isPurchase() || transactionType.isPurchaseWithCashback()
                || transactionType.isUnattendedCash() || transactionType.isManualCash();
    }

    /**
     * Returns true when ThirdPartyData is present with a valid device type, or when the kernel
     * record says the contact interface is unsupported. Example: no ThirdPartyData with contact
     * supported gives false. The kernel record is dereferenced on every call, so it must be
     * present.
     */
    private boolean shouldDecline() {
        ThirdPartyData thirdPartyData = (ThirdPartyData) cardData.get(40814);
        TlvRecordBuilder terminalCapabilities = (TlvRecordBuilder) kernelData.get(40755);
        Objects.nonNull(thirdPartyData);
        if (thirdPartyData != null && thirdPartyData.hasValidDeviceType()
                || !terminalCapabilities.isContactInterfaceSupported()) {
            boolean contactSupported = terminalCapabilities.isContactInterfaceSupported();
            new StringBuilder(33).append("isContactInterfaceSupported ").append(contactSupported);
            Objects.nonNull(thirdPartyData);
            if (thirdPartyData != null) {
                boolean validDeviceType = thirdPartyData.hasValidDeviceType();
                new StringBuilder(39).append("isDeviceTypePresentWithValidValue ").append(validDeviceType);
            }
            return true;
        }
        return false;
    }

    /**
     * Sends outcomeData through the ProcessMessageBuilder registered for the outcome message type,
     * with the flag as its last argument. It then calls onComplete and clears the keys, the
     * revocation flag and pending data. The state is cleared only after a send; with no builder
     * registered, a SecurityException is thrown and the state is left as it is.
     */
    private void sendOutcome(TagValues outcomeData, TransactionState state, StepCallback callback,
            boolean uiRequestOnOutcome) {
        try {
            Identifier messageType = state.messageContext.getOutcomeMessageType();
            if (MessageBuilders.registry.containsKey(messageType)) {
                Message outcome = ((ProcessMessageBuilder) MessageBuilders.registry.get(messageType))
                        .build(state.messageContext.getSessionId(), outcomeData, uiRequestOnOutcome);
                session.send(outcome);
                callback.onComplete();
                state.caPublicKey = null;
                state.iccPublicKey = null;
                state.issuerPublicKey = null;
                state.issuerKeyRevoked = false;
                state.pendingData.clear();
                return;
            }
            // No factory is registered for this message type.
            Throwable e;
            try {
                Object[] os = {"Security Incident : Failed to build ProcessMessageBuilder."};
                e = SecurityException.class.getDeclaredConstructor(String.class).newInstance(os);
            } catch (Throwable e1) {
                // If reflective construction fails, its cause is rethrown when present, otherwise
                // the reflection error.
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            throw e;
        } catch (Throwable thrown) {
            // Every throwable is rethrown unwrapped, so the method declares no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so checked throwables propagate unchanged.
        throw (T) thrown;
    }

    /**
     * Holds the values each branch chooses; status and start are fixed at construction, while the
     * three UI fields stay null until a branch sets them.
     */
    final class Outcome {
        ByteString holdTime;
        SdkType messageId;
        ReaderStatus readerStatus;
        final Status status;
        final StartPoint start;

        Outcome(Status status, StartPoint start) {
            this.status = status;
            this.start = start;
        }
    }
}
