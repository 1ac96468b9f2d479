package com.s.payload;

import com.s.apdu.Command;
import com.velraria.probe.TagValues;

/** A command for the card and the data it takes; the card link makes the C-APDU. */
public final class CommandPayload extends Payload {
    public final Command command;
    public final TagValues data;

    public CommandPayload(Command command, TagValues data) {
        this.command = command;
        this.data = data;
    }

    @Override
    public void describe() {
        new StringBuilder("Command: ").append(command).append(' ').append(data);
    }
}
