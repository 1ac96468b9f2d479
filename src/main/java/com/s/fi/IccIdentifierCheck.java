/*
 * Passes when two ICC identifier arrays hold the same bytes. It also carries a static call counter
 * and a cached free-memory figure shared by all callers of cachedFreeMemory, which has no link to
 * the identifier comparison.
 */
package com.s.fi;

import java.util.Arrays;

public final class IccIdentifierCheck implements com.s.assessment.Assessment {
    private final byte[] identifier;
    private final byte[] otherIdentifier;
    private final com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
    /**
     * Public and static, so any code that changes it also shifts when the next refresh in
     * cachedFreeMemory happens.
     */
    public static int callCount;
    public static int freeMemory;

    @Override
    public final Object performAssessment() {
        return this.checkIdentifiers();
    }

    public IccIdentifierCheck(byte[] identifier, byte[] otherIdentifier) {
        this.identifier = identifier;
        this.otherIdentifier = otherIdentifier;
    }

    private Boolean checkIdentifiers() {

            String identifierAsString = com.s.bytes.ByteString.of(this.identifier).toHex();
            (new StringBuilder(32)).append("ICC Identifier: ").append(identifierAsString);
            identifierAsString = com.s.bytes.ByteString.of(this.otherIdentifier).toHex();
            (new StringBuilder(54)).append("performAssessment ICC Identifier Check").append(identifierAsString);
            // Equality needs both arrays to have the same length and the same bytes in the same
            // order.
            return Arrays.equals(this.identifier, this.otherIdentifier);
    }

    // Refreshes the cached free-memory value once every 8957896 calls.
    public static int cachedFreeMemory() {
        // The remainder is taken before the increment, so the first call (callCount 0) reads the
        // runtime and calls 1 through 8957895 return the stored value.
        int remainder = callCount % 8957896;
        ++callCount;
        // Runtime.freeMemory returns a long; the int cast keeps its low 32 bits, and the
        // assignment stores the fresh value for the calls that follow.
        return remainder == 0 ? freeMemory = (int)Runtime.getRuntime().freeMemory() : freeMemory;
    }
}
