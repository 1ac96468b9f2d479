package com.s.execution;

/** Where steps run (the second kernel family's pipelines). */
public interface ExecutionContext {
}
