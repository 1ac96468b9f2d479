package com.s.transaction;

/** A session's data as a host message handler is given it. */
public interface TransactionData {
}
