package com.lorlatec.protocol;

import com.s.exceptions.RecoveryException;

import java.security.SecureRandom;

/** The terminal's side of the relay resistance protocol: a fresh Terminal Relay Resistance Entropy per exchange. */
public final class RelayResistanceProtocol {
    private final SecureRandom random = new SecureRandom();

    /** Four random bytes, the data of EXCHANGE RELAY RESISTANCE DATA. */
    public byte[] encodeRequest() throws RecoveryException {
        byte[] entropy = new byte[4];
        random.nextBytes(entropy);
        return entropy;
    }
}
