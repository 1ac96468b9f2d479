package com.core.transport;

/** The link a state machine's handlers answer on; handed to every handler with the message. */
public interface Transport {
}
