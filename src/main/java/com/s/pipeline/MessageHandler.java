package com.s.pipeline;

import com.core.message.Message;
import com.s.device.Device;
import com.s.transaction.TransactionData;

/** A host message handler of a chain: handles the call or passes it on. */
public interface MessageHandler {
    void process(Message command, TransactionData data, Device device);
}
