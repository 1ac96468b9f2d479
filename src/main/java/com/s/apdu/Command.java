package com.s.apdu;

/** The commands the kernel sends the card. */
public enum Command {
    SELECT_PPSE, SELECT_AID, GET_PROCESSING_OPTIONS, RELAY_RESISTANCE, READ_RECORD, GENERATE_AC
}
