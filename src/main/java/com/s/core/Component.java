package com.s.core;

import com.s.context.ComponentContext;

/** A part of the kernel made in a context. */
public abstract class Component {
    protected final ComponentContext context;

    protected Component(ComponentContext context) {
        this.context = context;
    }
}
