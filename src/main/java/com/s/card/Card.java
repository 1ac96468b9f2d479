package com.s.card;

import java.io.IOException;

/** A contactless card in the field: it answers each command APDU with its response data and status word. */
public interface Card {
    byte[] transceive(byte[] command) throws IOException;
}
