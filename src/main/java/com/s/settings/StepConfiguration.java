package com.s.settings;

import com.s.context.MessageContext;
import com.s.device.Device;

/** What a host step works with: the session's message context and the device it reports to. */
public final class StepConfiguration {
    public final MessageContext messageContext;
    public final Device device;

    public StepConfiguration(MessageContext messageContext, Device device) {
        this.messageContext = messageContext;
        this.device = device;
    }
}
