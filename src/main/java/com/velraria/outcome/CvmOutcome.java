package com.velraria.outcome;

/** The CVM of the outcome. */
public enum CvmOutcome {
    NO_CVM, OBTAIN_SIGNATURE, ONLINE_PIN, CONFIRMATION_CODE_VERIFIED
}
