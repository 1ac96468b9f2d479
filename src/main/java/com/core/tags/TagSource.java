package com.core.tags;

import com.velraria.probe.TagValues;

/** Something that writes its tag into a tag list. */
public interface TagSource {
    void writeTo(TagValues tagValues);
}
