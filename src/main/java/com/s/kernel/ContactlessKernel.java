package com.s.kernel;

import com.core.ids.Identifier;
import com.core.ids.Scope;
import com.core.listener.MessageListener;
import com.core.message.ExceptionPayload;
import com.core.message.Message;
import com.core.message.MessageBuilder;
import com.core.message.ReaderResponse;
import com.core.transport.Transport;
import com.lorlatec.protocol.RelayResistanceProtocol;
import com.lorlatec.relay.RelayResistanceRequest;
import com.lorlatec.relay.RelayResistanceResponse;
import com.lorlatec.relay.RiskManagement;
import com.s.apdu.Command;
import com.s.builder.MessageBuilders;
import com.s.bytes.ByteString;
import com.s.callback.ActionSink;
import com.s.callback.ReaderCallback;
import com.s.callback.TagSource;
import com.s.card.Card;
import com.s.card.CardRecord;
import com.s.cdol.DolBuilder;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaRecovery;
import com.s.el.ApduCommand;
import com.s.ep.DateUtils;
import com.s.error.ErrorCode;
import com.s.error.ReaderError;
import com.s.fg.AidListStep;
import com.s.fg.CombinationStep;
import com.s.fg.FinalSelectionStep;
import com.s.fg.PpseStep;
import com.s.fg.SdkTransactionFlow;
import com.s.gw.State;
import com.s.gw.StateMachine;
import com.s.handler.CdolDataHandler;
import com.s.handler.ErrorHandler;
import com.s.handler.OutcomeHandler;
import com.s.handler.TransactionPrerequisiteProcessingHandler;
import com.s.keys.CaKeyStore;
import com.s.outcome.Status;
import com.s.parser.RelayResistanceProcessor;
import com.s.parser.TlvParser;
import com.s.payload.CommandPayload;
import com.s.payload.ErrorIndicationPayload;
import com.s.payload.OutcomePayload;
import com.s.payload.RecordPayload;
import com.s.payload.StatusPayload;
import com.s.payload.TerminalConfigPayload;
import com.s.process.ProcessMessageBuilder;
import com.s.protocol.EmptyPayload;
import com.s.readrecord2.ContactlessReaderSession;
import com.s.readrecord2.ReaderSdkHandler;
import com.s.response.CdolResponse;
import com.s.response.ResponseSink;
import com.s.state.TransactionState;
import com.s.steps.TransactionStep;
import com.s.support.Requests;
import com.s.uimsg.UiRequestMessageFactory;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;
import com.velraria.routing.Router;
import com.velraria.remote.RemoteInteraction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The kernel's start: a contactless transaction against the card in the field, from the terminal
 * configuration and its profiles, an amount and a transaction type, to the outcome.
 *
 * <p>It makes one transaction's parts and sets them going: the entry point (PPSE or the terminal's
 * AID list, combination and final selection), then the kernel's stages as states of a
 * {@link StateMachine}: GET PROCESSING OPTIONS, relay resistance, READ RECORD, the pre-requisites
 * (with processing restrictions), cardholder verification and action analysis, CDOL1 data,
 * GENERATE AC, then CDA and the outcome. Messages go through one queue: commands to the card link
 * (this class, making the C-APDUs), everything else to the state machine, whose states hand the
 * card's answers to the readers and a stage's end to the next stage. The host's side (the outcome
 * handler) then gives the failed outcome its error code.
 */
public final class ContactlessKernel implements Transport {
    private static Identifier id(String name) {
        return new Identifier(Scope.global(), name);
    }

    /** Addresses: the card interface, the kernel and the host. */
    public static final Identifier CARD = id("card"), KERNEL = id("kernel"), HOST = id("host");
    /** The keys of the kernel's message builders: process messages (step results, outcomes) and user interface requests. */
    public static final Identifier PROCESS_MESSAGES = id("process messages"), UI_MESSAGES = id("ui messages");
    /** Message ids. */
    public static final Identifier START = id("start"), COMMAND = id("command"), RESPONSE = id("response"),
            STEP = id("step"), UI = id("ui request"), DOL_REQUEST = id("dol request"), DOL_RESPONSE = id("dol response");

    private static final Identifier ENTRY = id("entry point"), SELECTION = id("selection"),
            OPTIONS = id("processing options"), OPTIONS_READ = id("processing options read"),
            RELAY = id("relay resistance"), RECORDS = id("read record"), PREREQUISITES = id("pre-requisites"),
            ANALYSIS = id("action analysis"), CDOL = id("cdol"), GENERATE_AC = id("generate ac"),
            AC_READ = id("generate ac read"), AUTHENTICATION = id("authentication");
    private static final List<Identifier> STAGES = List.of(ENTRY, SELECTION, OPTIONS, OPTIONS_READ, RELAY, RECORDS,
            PREREQUISITES, ANALYSIS, CDOL, GENERATE_AC, AC_READ, AUTHENTICATION);
    /** GET PROCESSING OPTIONS and GENERATE AC answers in format 1 (80): tags and lengths, the last taking the rest. */
    private static final int[] OPTIONS_FORMAT1 = {0x82, 2, 0x94, 0};
    private static final int[] AC_FORMAT1 = {0x9F27, 1, 0x9F36, 2, 0x9F26, 8, 0x9F10, 0};
    /** The data record the host gets (EMV data for authorisation and clearing). */
    private static final int[] DATA_RECORD = {0x9F02, 0x9F03, 0x9F26, 0x5F24, 0x82, 0x50, 0x5A, 0x5F34, 0x9F36, 0x9F07,
            0x9F27, 0x9F34, 0x84, 0x9F10, 0x9F33, 0x9F1A, 0x9F35, 0x95, 0x57, 0x5F2A, 0x9A, 0x9C, 0x9F37, 0x9F6E};

    private final Card card;
    private final DataStores stores = new DataStores();
    private final Deque<Message> queue = new ArrayDeque<>();
    private final TransactionContext context = new TransactionContext(stores, queue::add);
    private final TransactionState state = new TransactionState();
    private final StateMachine machine = new StateMachine(this, id("contactless kernel"));
    private final Map<Identifier, Consumer<Message>> starts = new HashMap<>();
    private final Callback callback = new Callback();
    private final List<TagValues> uiRequests = new ArrayList<>();
    private Message lastMessage;
    private TagValues outcome;
    private RuntimeException failure;
    private ErrorCode error;
    /** Where the host's handlers report a failed transaction's error code (a stop leaves none). */
    private final ActionSink errors = new ActionSink() {
        @Override
        public void fail(ErrorCode code, TagSource data) {
            error = code;
        }

        @Override
        public void stop() {
            error = null;
        }
    };

    private ContactlessKernel(Card card, CaKeyStore caKeys) {
        this.card = card;
        context.caKeys = caKeys;
        context.state = state;
        context.router = new Router(machine);
    }

    /**
     * Runs a contactless transaction: the card in the field, the terminal's configuration and
     * profiles, the CA public keys, the amount (minor units) and the transaction type (9C: 00
     * purchase). The result is the outcome with its data (TVR, CVM results, cryptogram...).
     */
    public static Result run(TerminalConfigPayload configuration, CaKeyStore caKeys, Card card, long amount,
            int transactionType) {
        return new ContactlessKernel(card, caKeys).transact(configuration, amount, transactionType);
    }

    /** The terminal configuration this app ships: terminal data and one profile per AID and transaction type. */
    public static TerminalConfigPayload terminalConfiguration() {
        TagValues configuration = new TagValues();
        List<TagValues> profiles = new ArrayList<>();
        TagValues section = configuration;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ContactlessKernel.class.getResourceAsStream("terminal-configuration.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] fields = line.trim().split("\\s+");
                if (fields[0].isEmpty() || fields[0].startsWith("#")) {
                    continue;
                }
                if (fields[0].equals("profile")) {
                    profiles.add(section = new TagValues());
                } else {
                    section.put(Integer.parseUnsignedInt(fields[0], 16), ByteString.fromHex(fields[1]));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("terminal-configuration.txt cannot be read", e);
        }
        return new TerminalConfigPayload(configuration, profiles);
    }

    private Result transact(TerminalConfigPayload configuration, long amount, int transactionType) {
        prepare(configuration, amount, transactionType);
        assemble();
        activate();
        MessageBuilder request = new MessageBuilder();
        request.sender = HOST;
        request.receiver = KERNEL;
        request.messageId = START;
        request.payload = new EmptyPayload();
        queue.add(Requests.withConfig(request.build(), configuration));
        while (!queue.isEmpty() && outcome == null) {
            Message message = queue.poll();
            if (CARD.equals(message.getReceiver())) {
                queue.add(exchange(message));
            } else if (HOST.equals(message.getReceiver())) {
                uiRequests.add(((OutcomePayload) message.getReaderResponse()).tagValues);
            } else {
                lastMessage = message;
                machine.onMessage(message);
            }
        }
        return report();
    }

    /** The terminal's data for a transaction: its configuration, the amount (9F02), the transaction type (9C) and today (9A). */
    public static void terminalData(TagStore terminal, TerminalConfigPayload configuration, long amount,
            int transactionType) {
        terminal.store(configuration.configuration);
        terminal.put(RecordWriter.create(0x9F02, ByteString.fromHex(String.format("%012d", amount))));
        terminal.put(RecordWriter.create(0x9C, new byte[] {(byte) transactionType}));
        try {
            terminal.put(RecordWriter.create(0x9A, DateUtils.currentDateBcd()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The transaction's data: terminal configuration and transaction data, and the kernel's working data. */
    private void prepare(TerminalConfigPayload configuration, long amount, int transactionType) {
        terminalData(stores.terminal(), configuration, amount, transactionType);
        byte[] unpredictableNumber = new byte[4];
        new SecureRandom().nextBytes(unpredictableNumber);
        for (int tag : new int[] {0x95, 0x9F34, 0xFF00000C, 0xFF000013, 0xFF000015}) {
            stores.kernel().put(RecordWriter.create(tag));
        }
        stores.kernel().put(RecordWriter.create(0x9F37, unpredictableNumber));
        // the kernel's own copies: it sets the CVM capability of 9F33 for this transaction, and reads the phone message table
        for (int tag : new int[] {0x9F33, 0xDF8131}) {
            if (configuration.configuration.contains(tag)) {
                stores.kernel().put(RecordWriter.create(tag, configuration.configuration.get(tag).getValue()));
            }
        }
        context.transactionType = stores.terminal().get(0x9C);
        context.holdTime = configuration.configuration.contains(0xDF812D)
                ? configuration.configuration.get(0xDF812D).getValue() : ByteString.allocate(3);
        context.device = new TransactionContext.Device(CARD);
        context.endpoint = new TransactionContext.Endpoint(KERNEL, PROCESS_MESSAGES);
        context.session = new TransactionContext.Selection(SELECTION);
        state.join(CARD, KERNEL, PROCESS_MESSAGES, UI_MESSAGES,
                configuration.configuration.contains(0x5F2D) ? configuration.configuration.get(0x5F2D).getValue() : null,
                this::next);
        MessageBuilders.registry.put(PROCESS_MESSAGES, new ProcessMessageBuilder(STEP, KERNEL));
        MessageBuilders.registry.put(UI_MESSAGES, new UiRequestMessageFactory(UI, HOST));
    }

    /** The parts and the states that hand them their messages. */
    private void assemble() {
        FinalSelectionStep finalSelection = new FinalSelectionStep(context);
        PpseStep ppse = new PpseStep(context, new AidListStep(finalSelection));
        SdkTransactionFlow directory = new SdkTransactionFlow(context, new CombinationStep(finalSelection),
                new RemoteInteraction());
        CardResponseReader selected = new CardResponseReader(context, null, () -> { });
        CardResponseReader options = new CardResponseReader(context, OPTIONS_FORMAT1, this::optionsRead);
        RelayResistanceRequest relayRequest = new RelayResistanceRequest(context, new RelayResistanceProtocol());
        RelayResistanceResponse relayResponse = new RelayResistanceResponse(context, relayRequest,
                new RelayResistanceProcessor());
        ReaderSdkHandler recordRequest = new ReaderSdkHandler(context);
        ContactlessReaderSession records = new ContactlessReaderSession(context, recordRequest, new TlvParser());
        CdolDataHandler cdol = new CdolDataHandler(context);
        CardResponseReader acRead = new CardResponseReader(context, AC_FORMAT1, () -> { });
        OutcomeStep outcomeStep = new OutcomeStep(context);
        CdaVerificationStep cda = new CdaVerificationStep(context, state, new RsaRecovery(), new CryptoProvider(),
                outcomeStep);

        step(OPTIONS, new ProcessingOptionsStep(context));
        step(RELAY, new RiskManagement(context, relayRequest));
        starts.put(RECORDS, message -> recordRequest.processResponse(message, state, callback));
        step(PREREQUISITES, new TransactionPrerequisiteProcessingHandler(context, context.caKeys));
        step(ANALYSIS, new ActionAnalysisStep(context));
        starts.put(CDOL, message -> cdol.startProcessing(message, state, callback));
        step(GENERATE_AC, new GenerateAcStep(context));
        // CDA when GENERATE AC asked the card for a signature (DF8114 bit 5), then the outcome
        starts.put(AUTHENTICATION, message -> (stores.kernel().get(0xDF8114).getValue().isBitSet(0, 5) ? cda : outcomeStep)
                .processTransaction(message, state, callback));

        Map<Identifier, State> states = new HashMap<>();
        for (Identifier stage : STAGES) {
            states.put(stage, new State(stage).addHandler(STEP, listener(this::stepEnded)));
        }
        states.get(ENTRY).addHandler(START, listener(message -> ppse.process(message, context, context.router)));
        // the PPSE answer a host stored comes back without a message id
        states.get(SELECTION).addHandler(null, reader(directory)).addHandler(RESPONSE, reader(selected));
        states.get(OPTIONS_READ).addHandler(RESPONSE, reader(options));
        states.get(RELAY).addHandler(RESPONSE, reader(relayResponse));
        states.get(RECORDS).addHandler(RESPONSE, reader(records));
        states.get(CDOL).addHandler(DOL_REQUEST, listener(this::dataObjectList))
                .addHandler(DOL_RESPONSE, listener(message -> cdol.handleCdol(message.getReaderResponse())));
        states.get(AC_READ).addHandler(RESPONSE, reader(acRead));
        machine.setInitialState(states.get(ENTRY));
        for (int i = 0; i + 1 < STAGES.size(); i++) {
            machine.addState(states.get(STAGES.get(i + 1)));
            machine.allowTransition(STAGES.get(i), STAGES.get(i + 1));
        }
        machine.allowTransition(SELECTION, SELECTION);
    }

    private void step(Identifier stage, TransactionStep step) {
        starts.put(stage, message -> step.processTransaction(message, state, callback));
    }

    private MessageListener reader(com.s.handler.ResponseHandler reader) {
        return listener(message -> reader.processResponse(message, state, callback));
    }

    /** A state's handler; what stops it is kept as the transaction's failure. */
    private MessageListener listener(Consumer<Message> handler) {
        return (message, transport, stateMachine) -> {
            try {
                handler.accept(message);
            } catch (RuntimeException e) {
                failure = e;
                throw e;
            }
        };
    }

    /** Protocol activation: the PPSE, when the card has one, is kept for the entry point (FF000009). */
    private void activate() {
        TagValues select = new TagValues();
        select.put(0xFF000007, ByteString.of("2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)));
        select.put(0xFF000006, ByteString.fromHex("00"));
        MessageBuilder command = new MessageBuilder();
        command.sender = KERNEL;
        command.receiver = CARD;
        command.messageId = COMMAND;
        command.payload = new CommandPayload(Command.SELECT_PPSE, select);
        ReaderResponse answer = exchange(command.build()).getReaderResponse();
        if (answer instanceof RecordPayload && ((RecordPayload) answer).record.successful) {
            stores.kernel().put(RecordWriter.create(0xFF000009, ((RecordPayload) answer).record.data));
        }
    }

    /** The card link: the command's C-APDU to the card, its answer (or a transmission error) back to the sender. */
    private Message exchange(Message message) {
        CommandPayload command = (CommandPayload) message.getReaderResponse();
        ReaderResponse answer;
        try {
            byte[] apdu = apdu(command.command, command.data).toBytes();
            long start = System.nanoTime();
            byte[] response = card.transceive(apdu);
            long millis = (System.nanoTime() - start) / 1_000_000;
            answer = new RecordPayload(new CardRecord(Arrays.copyOf(response, response.length - 2),
                    Arrays.copyOfRange(response, response.length - 2, response.length), null, millis));
        } catch (IOException e) {
            answer = new ErrorIndicationPayload(ReaderError.TRANSMISSION_ERROR);
        }
        MessageBuilder reply = new MessageBuilder();
        reply.sender = CARD;
        reply.receiver = message.getSender();
        reply.messageId = RESPONSE;
        reply.payload = answer;
        return reply.build();
    }

    private static ApduCommand apdu(Command command, TagValues data) {
        switch (command) {
            case SELECT_PPSE:
            case SELECT_AID:
                return new ApduCommand((byte) 0x00, (byte) 0xA4, (byte) 0x04, value(data, 0xFF000006)[0],
                        value(data, 0xFF000007), (byte) 0);
            case GET_PROCESSING_OPTIONS:
                return new ApduCommand((byte) 0x80, (byte) 0xA8, (byte) 0, (byte) 0,
                        TagValues.tlv(0x83, data.get(0xDF8111).getValue()).toArray(), (byte) 0);
            case RELAY_RESISTANCE:
                return new ApduCommand((byte) 0x80, (byte) 0xEA, (byte) 0, (byte) 0, value(data, 0xDF8301), (byte) 0);
            case READ_RECORD:
                return new ApduCommand((byte) 0x00, (byte) 0xB2, value(data, 0xFF00001A)[0],
                        (byte) (value(data, 0xFF000019)[0] << 3 | 4), (byte) 0);
            default:
                return new ApduCommand((byte) 0x80, (byte) 0xAE, value(data, 0xDF8114)[0], (byte) 0,
                        value(data, 0xDF8107), (byte) 0);
        }
    }

    private static byte[] value(TagValues data, int tag) {
        return data.get(tag).getValue().toArray();
    }

    /** After GET PROCESSING OPTIONS: CDA when the card (AIP) and the terminal (9F33) both do it, and the AFL walk. */
    private void optionsRead() {
        ApplicationInterchangeProfile aip = (ApplicationInterchangeProfile) stores.card().get(0x82);
        Record capabilities = stores.kernel().get(0x9F33);
        boolean cda = aip != null && aip.getValue().isBitSet(0, 1) && capabilities != null
                && capabilities.getValue().isBitSet(2, 4);
        stores.kernel().put(RecordWriter.create(0xFF000013, ByteString.fromHex(cda ? "80" : "00")));
        Record afl = stores.card().get(0x94);
        stores.kernel().put(RecordWriter.create(0xFF00000D, afl != null ? afl.getValue() : ByteString.allocate(0)));
    }

    /** The kernel's data object list builder answers a step's request with the list's related data. */
    private void dataObjectList(Message request) {
        Record list = ((StatusPayload) request.getReaderResponse()).tagValues.entries().get(0);
        MessageBuilder answer = new MessageBuilder();
        answer.sender = KERNEL;
        answer.receiver = request.getSender();
        answer.messageId = DOL_RESPONSE;
        answer.payload = new CdolResponse(DolBuilder.build(list.getValue(), stores));
        queue.add(answer.build());
    }

    /** A step's result: an outcome ends the transaction; success starts the next stage. */
    private void stepEnded(Message message) {
        StatusPayload result = (StatusPayload) message.getReaderResponse();
        if (result.tagValues != null && result.tagValues.contains(0xDF8129)) {
            outcome = result.tagValues;
        } else if (Boolean.TRUE.equals(result.status)) {
            callback.complete(next());
        }
    }

    private Identifier next() {
        int index = STAGES.indexOf(machine.getCurrentState().id);
        return STAGES.get(Math.min(index + 1, STAGES.size() - 1));
    }

    /** The host's side: a failed outcome's error code, and the data of the transaction. */
    private Result report() {
        if (outcome != null) {
            MessageBuilder request = new MessageBuilder();
            request.sender = KERNEL;
            request.receiver = HOST;
            request.messageId = STEP;
            request.payload = new OutcomePayload(outcome);
            new OutcomeHandler(context).handle(request.build(), new ResponseSink(errors));
        }
        TagValues data = new TagValues();
        for (int tag : DATA_RECORD) {
            Record record = stores.card().get(tag);
            record = record != null ? record : stores.kernel().get(tag);
            record = record != null ? record : stores.terminal().get(tag);
            if (record != null) {
                data.put(tag, record.getValue());
            }
        }
        return new Result(outcome, error, data, uiRequests, failure);
    }

    /** The kernel's callback for steps and readers: it moves the state machine on to the stage a step names. */
    private final class Callback implements ReaderCallback {
        @Override
        public void complete() {
            // the step ended the transaction (its outcome is on its way) or awaits a message
        }

        @Override
        public void complete(Identifier next) {
            machine.transitionTo(next);
            starts.getOrDefault(next, message -> { }).accept(lastMessage);
        }

        @Override
        public void proceedTo(Identifier next) {
            machine.transitionTo(next);
        }

        @Override
        public void onResult(Object session) {
            // the card's answer comes to the state the step is in
        }

        /** A step's error goes to the host's error handler. */
        @Override
        public void onError(Message message, Exception error) {
            MessageBuilder request = new MessageBuilder();
            request.sender = KERNEL;
            request.receiver = HOST;
            request.messageId = message.getMessageId();
            request.payload = new ExceptionPayload(error);
            new ErrorHandler(context).handle(request.build(), new ResponseSink(errors));
        }

        @Override
        public void onRequestSent() {
            // the reader's message is queued
        }
    }

    /** A transaction's result: the outcome (DF8129, DF8116, FF8106), the host's error code for a failed one, the data record. */
    public static final class Result {
        public final TagValues outcome;
        public final ErrorCode error;
        public final TagValues data;
        public final List<TagValues> uiRequests;
        /** What stopped the kernel before an outcome, if anything did. */
        public final RuntimeException failure;

        Result(TagValues outcome, ErrorCode error, TagValues data, List<TagValues> uiRequests, RuntimeException failure) {
            this.outcome = outcome;
            this.error = error;
            this.data = data;
            this.uiRequests = uiRequests;
            this.failure = failure;
        }

        /** The outcome's status, or null when the kernel stopped without one. */
        public Status status() {
            if (outcome == null) {
                return null;
            }
            int code = outcome.get(0xDF8129).getValue().byteAt(0) & 0xFF;
            for (Status status : Status.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }

        /** A data record value (95 TVR, 9F34 CVM results, 9F26 cryptogram, 9F27 its type...), or null. */
        public ByteString get(int tag) {
            return data.contains(tag) ? data.get(tag).getValue() : null;
        }

        @Override
        public String toString() {
            return "status " + status() + (error != null ? " error " + error : "")
                    + (failure != null ? " stopped: " + failure : "") + "\noutcome " + outcome + "\ndata " + data;
        }
    }
}
