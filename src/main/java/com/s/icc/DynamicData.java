package com.s.icc;

/** ICC Dynamic Data recovered from the signed dynamic application data. */
public interface DynamicData {
    byte[] getIccDynamicNumber();

    byte getCryptogramType();

    byte[] getApplicationCryptogram();

    byte[] getTransactionDataHash();
}
