package com.runtime.reflect;

/**
 * The obfuscator's cache of hidden members (FormFactorIdentifierKt). Those members are hidden from the
 * source: nothing is cached, and resolving one fails, so code that needs a hidden member does not run.
 */
public final class MemberCache {
    private MemberCache() {
    }

    public static Object get(int id) {
        return null;
    }

    public static Object load(int a, int b, char c, int id, boolean flag, String name, Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("hidden member " + id + " is not available");
    }

    public static Object loadClass(int a, int b, char c) {
        throw new UnsupportedOperationException("hidden class " + a + " is not available");
    }
}
