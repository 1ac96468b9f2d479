package com.s.signeddata;

import com.s.icc.IccDynamicData;

/** Signed dynamic application data after its checks: the ICC dynamic data it holds. */
public interface SignedData {
    IccDynamicData getCertificate();
}
