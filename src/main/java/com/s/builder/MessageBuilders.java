package com.s.builder;

import com.core.ids.Identifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The kernel's message builders by key; a step whose key has none stops with a security incident. */
public final class MessageBuilders {
    public static final Map<Identifier, MessageBuilder> registry = new ConcurrentHashMap<>();

    private MessageBuilders() {
    }
}
