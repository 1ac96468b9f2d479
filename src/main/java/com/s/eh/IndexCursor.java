package com.s.eh;

/** Position, character and rotation of a hidden-string decoder (com.app.proto.ProtoMessageInserter). */
public final class IndexCursor {
    public int index;
    public char current;
    public int shift;
}
