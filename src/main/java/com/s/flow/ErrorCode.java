package com.s.flow;

/** Why a step failed its session. */
public enum ErrorCode {
    INVALID_TLV
}
