package com.velraria.engine;

/** What the entry point's steps run in: the transaction's context. */
public interface FlowContext {
}
