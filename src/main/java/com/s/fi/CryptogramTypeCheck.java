/*
 * Compares the cryptogram type from a CryptogramRecord with the type taken from the card's dynamic
 * data, returning true only when the two bytes are equal.
 */
package com.s.fi;

import com.velraria.probe.CryptogramRecord;

public final class CryptogramTypeCheck implements com.s.assessment.Assessment {
    private CryptogramRecord cryptogramSource;
    private com.s.icc.DynamicData dynamicData;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        byte cryptogramType = this.cryptogramSource.getCryptogramType();
        (new StringBuilder(16)).append("CID AC type =").append(cryptogramType);
        cryptogramType = this.dynamicData.getCryptogramType();
        (new StringBuilder(29)).append("ICC dynamic data AC type =").append(cryptogramType);
        // Both getters are called again rather than reusing the local, so the result rests only on
        // their current values; when dynamicData is an IccDynamicData the right side is the CID
        // masked to its top two bits.
        return this.cryptogramSource.getCryptogramType() == this.dynamicData.getCryptogramType();
    }

    public CryptogramTypeCheck(CryptogramRecord cryptogramSource, com.s.icc.DynamicData dynamicData) {
        this.cryptogramSource = cryptogramSource;
        this.dynamicData = dynamicData;
    }
}
