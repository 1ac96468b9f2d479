package com.s.context;

/** What a kernel component is made in. */
public class ComponentContext {
}
