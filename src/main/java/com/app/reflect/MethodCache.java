package com.app.reflect;

/**
 * The obfuscator's cache of its string-decoder methods (com.app.proto.ProtoMessageInserter). Those methods are hidden
 * from the source: nothing is cached, and resolving one fails, so code that needs a hidden string does not run.
 */
public final class MethodCache {
    private MethodCache() {
    }

    public static Object find(int id) {
        return null;
    }

    public static Object resolve(int a, int b, char c, int id, boolean flag, String name, Class<?>[] parameterTypes) {
        throw new UnsupportedOperationException("hidden string decoder " + id + " is not available");
    }
}
