package com.app.core;

/**
 * The start hook {@link Entry}'s class initializer calls before its cache exists; the first commit holds nothing
 * for it to start.
 */
final class Bootstrap {
    private Bootstrap() {
    }

    static void init() {
    }
}
