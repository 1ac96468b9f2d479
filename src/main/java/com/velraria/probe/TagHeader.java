package com.velraria.probe;

/** A tag with its format and where its value comes from, as the kernel's data dictionary says. */
public final class TagHeader {
    /** EMV data formats: binary, numeric (BCD), compressed numeric, alphanumeric (special). */
    public enum Format { B, N, CN, AN, ANS }

    /** Who provides the value; UNKNOWN for a tag outside the dictionary. */
    public enum Origin { UNKNOWN, CARD, TERMINAL, KERNEL }

    public final int tag;
    public final Format format;
    public final Origin origin;

    public TagHeader(int tag, Format format, Origin origin) {
        this.tag = tag;
        this.format = format;
        this.origin = origin;
    }
}
