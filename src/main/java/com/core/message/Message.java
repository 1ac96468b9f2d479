package com.core.message;

import com.core.ids.Identifier;

/** A message between the kernel's parts, dispatched by its id. */
public interface Message {
    Identifier getSender();

    Identifier getReceiver();

    Identifier getMessageId();

    ReaderResponse getReaderResponse();

    Identifier getResponseId();

    void logDetails();
}
