package com.s.flow;

/** The session a step works on: it goes on to the next step. */
public interface StepSession<T> {
    void proceed();
}
