package com.s.sdad;

import com.s.crypto.CryptoProvider;
import com.s.exceptions.CardDataException;
import com.s.icc.ExtendedDynamicData;
import com.s.signeddata.SignedDynamicData;

/**
 * Signed Dynamic Application Data of a transaction that did relay resistance: the standard checks,
 * with ICC dynamic data in the extended layout.
 */
public final class ExtendedSignedDataParser extends SignedDynamicData {
    public ExtendedSignedDataParser(byte[] recovered, byte[] unpredictableNumber, CryptoProvider digest) {
        super(recovered, unpredictableNumber, digest);
        try {
            certificate = new ExtendedDynamicData(payload);
        } catch (Exception e) {
            throw new CardDataException(e);
        }
    }
}
