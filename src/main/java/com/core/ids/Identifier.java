package com.core.ids;

/** A name in a scope: states, messages, components, stores and kernels are told apart by it. */
public final class Identifier {
    public final Scope scope;
    public final String value;

    public Identifier(Scope scope, String value) {
        this.scope = scope;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Identifier && ((Identifier) other).scope == scope
                && ((Identifier) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
