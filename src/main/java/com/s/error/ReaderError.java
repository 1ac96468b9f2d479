package com.s.error;

/** A level-1 (contactless link) error reported instead of a card response. */
public enum ReaderError {
    TRANSMISSION_ERROR("Transmission error");

    private final String description;

    ReaderError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
