package com.s.crypto;

import com.s.exceptions.RecoveryException;

import java.math.BigInteger;

/** RSA recovery of signed card data: data^exponent mod modulus, as long as the modulus. */
public class RsaRecovery {
    public byte[] recover(byte[] data, byte[] modulus, byte[] exponent) throws RecoveryException {
        BigInteger n = new BigInteger(1, modulus);
        BigInteger x = new BigInteger(1, data);
        if (x.compareTo(n) >= 0) {
            throw new RecoveryException("Data is not smaller than the modulus");
        }
        byte[] raw = x.modPow(new BigInteger(1, exponent), n).toByteArray();
        byte[] out = new byte[modulus.length];
        int copy = Math.min(raw.length, out.length);
        System.arraycopy(raw, raw.length - copy, out, out.length - copy, copy);
        return out;
    }
}
