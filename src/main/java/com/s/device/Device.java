package com.s.device;

import com.velraria.probe.TagValues;

/** The host device a session reports its state to. */
public interface Device {
    void report(TagValues snapshot);
}
