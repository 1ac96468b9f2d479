package com.s.source;

import com.s.card.CardRecord;
import com.s.exception.TagProcessingException;
import com.velraria.probe.Record;

import java.util.List;

/** Reads a card response into its records. */
public interface TagSource {
    List<Record> readTags(CardRecord record) throws TagProcessingException;
}
