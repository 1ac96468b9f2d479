package com.s.logging;

/**
 * The kernel's logger handle: every class takes one under the SDK tag and version. The kernel only
 * builds its log lines and drops them, so the handle holds where it was made and writes nothing.
 */
public final class Logger {
    public final String tag;
    public final String owner;
    public final String version;

    private Logger(String tag, String owner, String version) {
        this.tag = tag;
        this.owner = owner;
        this.version = version;
    }

    public static Logger create(String tag, String owner, String version) {
        return new Logger(tag, owner, version);
    }

    public static Logger create(Object owner) {
        return new Logger("", owner.getClass().getSimpleName(), "");
    }
}
