package com.support.reflect;

/**
 * The obfuscator's cache of its string-decoder methods (talrolio entry-point Combination). Those
 * methods are hidden from the source: nothing is cached, and resolving one fails, so code that needs
 * a hidden string does not run.
 */
public final class MethodCache {
    private MethodCache() {
    }

    public static Object lookup(int id) {
        return null;
    }

    public static Object load(int a, int b, char c, int id, boolean flag, String name, Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("hidden string decoder " + id + " is not available");
    }
}
