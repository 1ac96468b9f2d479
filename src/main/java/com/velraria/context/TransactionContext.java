package com.velraria.context;

import com.core.ids.Identifier;
import com.core.message.Message;
import com.s.bytes.ByteString;
import com.s.keys.CaKeyStore;
import com.s.state.TransactionState;
import com.velraria.engine.FlowContext;
import com.velraria.kernel.DataStores;
import com.velraria.probe.Record;
import com.velraria.probe.SortableConfig;
import com.velraria.probe.TagValues;
import com.velraria.routing.Router;
import com.velraria.transaction.CandidateList;

import java.util.List;
import java.util.function.Consumer;

/**
 * What the kernel's checks and steps are built on: the transaction's stores, its state, the CA keys,
 * the link its messages leave by, and the entry point's working data (configuration, profiles,
 * directory entries, candidates and the selected application).
 */
public class TransactionContext implements FlowContext {
    private final DataStores data;
    private final Consumer<Message> link;
    public TransactionState state;
    public CaKeyStore caKeys = new CaKeyStore();
    public Router router;

    public TagValues settings;
    public List<TagValues> profiles;
    public List<Record> directoryEntries;
    public Record transactionType;
    public CandidateList candidateList = new CandidateList();
    public SortableConfig selectedApplication;
    public ByteString holdTime;
    public Device device;
    public Endpoint endpoint;
    public Selection session;

    public TransactionContext(DataStores data) {
        this(data, null);
    }

    public TransactionContext(DataStores data, Consumer<Message> link) {
        this.data = data;
        this.link = link;
    }

    public DataStores getData() {
        return data;
    }

    public TransactionState getState() {
        return state;
    }

    /** Hands a message to the link: a command for the card, or a message for the kernel or host. */
    public void send(Message message) {
        link.accept(message);
    }

    /** The card reader: the messages' source and the interface commands go to. */
    public static final class Device {
        private final Identifier source;

        public Device(Identifier source) {
            this.source = source;
        }

        public Identifier getSource() {
            return source;
        }

        public Identifier getInterface() {
            return source;
        }
    }

    /** Where the entry point's messages go, and the key of the builder that makes them. */
    public static final class Endpoint {
        private final Identifier address;
        private final Identifier channel;

        public Endpoint(Identifier address, Identifier channel) {
            this.address = address;
            this.channel = channel;
        }

        public Identifier getAddress() {
            return address;
        }

        public Identifier getChannel() {
            return channel;
        }
    }

    /** The state that takes the card's answers to selection, where the kernel takes over. */
    public static final class Selection {
        private final Identifier state;

        public Selection(Identifier state) {
            this.state = state;
        }

        public Identifier getNextState() {
            return state;
        }

        public Identifier getChannel() {
            return state;
        }
    }
}
