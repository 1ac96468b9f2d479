package com.s.gw;

import com.core.ids.Identifier;
import com.core.listener.MessageListener;
import com.core.message.Message;

/** A message-driven state machine. */
public interface Machine {
    Machine addState(State state);

    Machine setInitialState(State state);

    Machine reset();

    Machine allowTransition(Identifier from, Identifier to);

    Machine allowMutualTransition(Identifier first, Identifier second);

    void transitionTo(Identifier state);

    void onMessage(Message message);

    State getCurrentState();

    Machine setErrorListener(MessageListener listener);

    void onError(Message message, Exception e);
}
