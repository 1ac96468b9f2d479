package com.velraria.kernel;

/** Collects the transaction's outcome while the kernel runs. */
public final class OutcomeBuilder {
    public final OutcomeParameters parameters = new OutcomeParameters();
}
