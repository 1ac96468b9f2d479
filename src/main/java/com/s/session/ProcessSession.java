package com.s.session;

import com.core.ids.Identifier;
import com.s.transaction.TransactionData;
import com.velraria.kernel.TagStore;

/**
 * A host session that may hold a process message to send: whether one is pending, the key of its
 * builder and the address it goes to, and the session's data.
 */
public final class ProcessSession implements TransactionData {
    public boolean pending;
    public final SessionInfo sessionInfo;
    public final TagStore state;

    public ProcessSession(SessionInfo sessionInfo, TagStore state) {
        this.sessionInfo = sessionInfo;
        this.state = state;
    }

    public static final class SessionInfo {
        private final Identifier builderKey;
        private final Identifier sessionData;

        public SessionInfo(Identifier builderKey, Identifier sessionData) {
            this.builderKey = builderKey;
            this.sessionData = sessionData;
        }

        public Identifier getBuilderKey() {
            return builderKey;
        }

        public Identifier getSessionData() {
            return sessionData;
        }
    }
}
