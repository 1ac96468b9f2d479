/*
 * Lists three command class byte values, each stored as an int.
 */
package com.s.el;

public enum CommandClass {
    CLA_00 (0x00),
    CLA_80 (0x80),
    CLA_84(0x84);

    public final int value;

    private CommandClass(int value) {
        this.value = value;
    }
}
