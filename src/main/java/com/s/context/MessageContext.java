package com.s.context;

import com.core.ids.Identifier;
import com.s.outcome.OutcomeDetails;
import com.velraria.kernel.OutcomeParameters;
import com.velraria.probe.TagValues;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Where a session's messages go (its id, and the keys of the builders of its outcome and user
 * interface messages), and the data of the process message it sends to the kernel: outcome
 * parameters, further parameters and the details of the outcome it answers.
 */
public final class MessageContext {
    private final Identifier sessionId;
    private final Identifier outcomeMessageType;
    private final Identifier uiMessageType;
    public OutcomeParameters outcome = new OutcomeParameters();
    public TagValues parameters = new TagValues();
    public final AtomicReference<OutcomeDetails> detailsHolder = new AtomicReference<>();
    public final CommandBuilder commandBuilder = new CommandBuilder();

    public MessageContext(Identifier sessionId, Identifier outcomeMessageType, Identifier uiMessageType) {
        this.sessionId = sessionId;
        this.outcomeMessageType = outcomeMessageType;
        this.uiMessageType = uiMessageType;
    }

    public Identifier getSessionId() {
        return sessionId;
    }

    public Identifier getOutcomeMessageType() {
        return outcomeMessageType;
    }

    public Identifier getUiMessageType() {
        return uiMessageType;
    }

    /** The process message's data: the outcome parameters and the further parameters. */
    public TagValues buildCommandData() {
        commandBuilder.outcome = outcome;
        return commandBuilder.withParameters(parameters).build();
    }
}
