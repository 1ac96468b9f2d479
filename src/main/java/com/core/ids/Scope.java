package com.core.ids;

/** The namespace an {@link Identifier} belongs to; the kernel names everything in one. */
public final class Scope {
    private static final Scope GLOBAL = new Scope();

    private Scope() {
    }

    public static Scope global() {
        return GLOBAL;
    }
}
