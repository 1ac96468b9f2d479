package com.s.state;

import com.core.ids.Identifier;
import com.s.bytes.ByteString;
import com.s.context.MessageContext;
import com.s.keys.CaPublicKey;
import com.s.records.RecordPointer;
import com.sdk.certificate.PublicKeyCertificate;
import com.velraria.probe.Record;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * A transaction's state as the kernel's steps see it: the keys recovered for offline data
 * authentication, the GENERATE AC response data awaiting the CDA hash, the READ RECORD position,
 * the relay resistance attempts, and where the steps' messages go (the card interface, the
 * kernel's address, the builders' keys and the stage that follows).
 */
public class TransactionState {
    public CaPublicKey caPublicKey;
    public PublicKeyCertificate issuerPublicKey;
    public PublicKeyCertificate iccPublicKey;
    public boolean issuerKeyRevoked;
    public final List<Record> pendingData = new ArrayList<>();
    public RecordPointer recordPointer;
    public int rrpAttempts;

    public MessageContext messageContext;
    public CardSession cardSession;
    public Flow flow;
    public Route route;
    public Handlers handlers;
    public Channel channel;
    public Configuration configuration;
    public KernelInfo kernelInfo;
    public SessionStrings sessionStrings;

    /**
     * Joins the state to the kernel: card is the interface commands go to, kernel the address the
     * steps' messages go to, builders and uiMessages the keys of the builders that make them,
     * language the cardholder's, next the stage after the running one.
     */
    public void join(Identifier card, Identifier kernel, Identifier builders, Identifier uiMessages,
            ByteString language, Supplier<Identifier> next) {
        messageContext = new MessageContext(kernel, builders, uiMessages);
        cardSession = new CardSession(card, language);
        flow = new Flow(next);
        route = new Route(builders, kernel);
        handlers = new Handlers(next);
        channel = new Channel(card);
        configuration = new Configuration(kernel, builders);
        kernelInfo = new KernelInfo(builders, kernel);
        sessionStrings = new SessionStrings(kernel);
    }

    public static final class CardSession {
        private final Identifier transport;
        private final ByteString language;

        CardSession(Identifier transport, ByteString language) {
            this.transport = transport;
            this.language = language;
        }

        public Identifier getTransport() {
            return transport;
        }

        public ByteString getDisplayLanguage() {
            return language;
        }
    }

    public static final class Flow {
        private final Supplier<Identifier> next;

        Flow(Supplier<Identifier> next) {
            this.next = next;
        }

        public Identifier nextStep() {
            return next.get();
        }
    }

    public static final class Handlers {
        private final Supplier<Identifier> next;

        Handlers(Supplier<Identifier> next) {
            this.next = next;
        }

        public Identifier nextHandler() {
            return next.get();
        }

        public Identifier nextStage() {
            return next.get();
        }
    }

    public static final class Route {
        private final Identifier kind;
        private final Identifier destination;

        Route(Identifier kind, Identifier destination) {
            this.kind = kind;
            this.destination = destination;
        }

        public Identifier kind() {
            return kind;
        }

        public Identifier destination() {
            return destination;
        }
    }

    public static final class Channel {
        private final Identifier id;

        Channel(Identifier id) {
            this.id = id;
        }

        public Identifier getId() {
            return id;
        }
    }

    public static final class Configuration {
        private final Identifier parameters;
        private final Identifier builderKey;

        Configuration(Identifier parameters, Identifier builderKey) {
            this.parameters = parameters;
            this.builderKey = builderKey;
        }

        public Identifier getParameters() {
            return parameters;
        }

        public Identifier getBuilderKey() {
            return builderKey;
        }
    }

    public static final class KernelInfo {
        private final Identifier identifier;
        private final Identifier messageProvider;

        KernelInfo(Identifier identifier, Identifier messageProvider) {
            this.identifier = identifier;
            this.messageProvider = messageProvider;
        }

        public Identifier getIdentifier() {
            return identifier;
        }

        public Identifier getMessageProvider() {
            return messageProvider;
        }
    }

    public static final class SessionStrings {
        private final Identifier session;

        SessionStrings(Identifier session) {
            this.session = session;
        }

        /** The name of the session the steps answer to. */
        public String getValue() {
            return session.value;
        }
    }
}
