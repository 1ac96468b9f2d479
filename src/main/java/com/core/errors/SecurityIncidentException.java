package com.core.errors;

/** A message arrived that the current state does not expect. */
public final class SecurityIncidentException extends RuntimeException {
    public SecurityIncidentException(String message) {
        super(message);
    }
}
