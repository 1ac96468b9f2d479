package com.core.listener;

import com.core.message.Message;
import com.core.transport.Transport;
import com.s.gw.Machine;

/** Handles a message (or a state's entry or exit, with no message) for a state machine. */
public interface MessageListener {
    void handle(Message message, Transport transport, Machine machine);
}
