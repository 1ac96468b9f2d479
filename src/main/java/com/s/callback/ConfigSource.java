package com.s.callback;

import com.velraria.probe.TagValues;

import java.util.List;

/** The terminal configuration a card action request carries: terminal data and one profile per combination. */
public interface ConfigSource {
    TagValues configuration();

    List<TagValues> parameters();
}
