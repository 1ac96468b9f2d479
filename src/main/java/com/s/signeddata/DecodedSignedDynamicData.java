/*
 * Adds parsing of the checked payload into IccDynamicData on top of the signed dynamic data
 * checks, and also offers a sampled reading of the JVM's maximum heap size.
 */
package com.s.signeddata;

import com.s.crypto.CryptoProvider;
import com.s.icc.IccDynamicData;
import com.s.exceptions.CardDataException;

public final class DecodedSignedDynamicData extends SignedDynamicData {
    public static int cachedMemory;
    public static int callCount;

    public DecodedSignedDynamicData(final byte[] signedData, final byte[] appendedData, final CryptoProvider digest) {
        super(signedData, appendedData, digest);
        // The superclass constructor has already split and checked the data, so payload is set
        // here; any parse failure is rethrown as CardDataException.
        try {
            certificate = new IccDynamicData(payload);
        } catch (Exception e) {
            throw new CardDataException(e);
        }
    }

    public static int maxMemory() {
        int c = callCount;
        callCount++;

        // Runtime.maxMemory is read again only when the previous call count is a multiple of
        // 5276878, which includes the very first call at count 0; every other call returns the
        // cached value.
        if ((c % 5276878) != 0) {
            return cachedMemory;
        } else {
            cachedMemory = (int) (Runtime.getRuntime().maxMemory());
            return cachedMemory;
        }
    }
}
