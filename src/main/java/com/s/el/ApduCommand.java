/*
 * Builds a smart-card command as a 4-byte header (CLA, INS, P1, P2), optional Lc plus data, and a
 * trailing Le. init fills the header and picks a readable description from CLA and INS, throwing
 * ApduException for an unlisted INS under CLA 0x00 or 0x80. toBytes lays the fields out in wire
 * order.
 */
package com.s.el;

public class ApduCommand {
    public byte[] header;
    private final int headerLength = 4;
    public byte[] data;
    /**
     * Lc is the data length cast to a byte, so it keeps only the low 8 bits; 300 becomes 44.
     */
    private byte lc;
    private byte le;
    public String description = ""; // 报文描述
    /**
     * Both constructors set this to true, so toBytes always appends Le.
     */
    private boolean hasLe = false;

    public ApduCommand(byte cla, byte ins, byte p1, byte p2, byte le) {
        this.init(cla, ins, p1, p2);
        this.le = le;
        this.hasLe = true;
    }

    public ApduCommand(byte cla, byte ins, byte p1, byte p2, byte[] data, byte le) {
        this.init(cla, ins, p1, p2);
        // Null data gives Lc 0, and toBytes then writes neither Lc nor data.
        this.lc = data != null ? (byte) data.length : 0;
        this.data = data;
        this.le = le;
        this.hasLe = true;
    }

    private void init(byte cla, byte ins, byte p1, byte p2) { // 初始化报文头
        this.header = new byte[headerLength];
        this.header[0] = cla;
        this.header[1] = ins;
        this.header[2] = p1;
        this.header[3] = p2;

        // Any other CLA gets an empty description and no INS check.
        switch (this.header[0]) { // 按CLA和INS设置报文描述
            case 0x00:
                switch (this.header[1]) {
                    case (byte) 0xA4:
                        this.description = "SELECT COMMAND";
                        break;
                    case (byte) 0xB2:
                        this.description = "READ RECORD";
                        break;
                    default:
                        throw new ApduException("Unknown command: " + this.header[1]);
                }
                break;
            case (byte) 0x80:
                switch (this.header[1]) {
                    case (byte) 0xDA:
                        this.description = "PUT DATA";
                        break;
                    case (byte) 0xCA:
                        this.description = "GET DATA";
                        break;
                    case (byte) 0xEA:
                        this.description = "EXCHANGE RELAY RESISTANCE DATA";
                        break;
                    case (byte) 0x2A:
                        this.description = "COMPUTE CRYPTOGRAPHIC CHECKSUM";
                        break;
                    case (byte) 0xAE:
                        this.description = "GENERATE AC";
                        break;
                    case (byte) 0xA8:
                        this.description = "GET PROCESSING OPTIONS";
                        break;
                    default:
                        throw new ApduException("Unknown command: " + this.header[1]);
                }
                break;
            default:
                this.description = "";
        }
    }

    public final byte[] toBytes() { // 把报文返回为byte类型数组
        // For example, 3 data bytes with Le give 4 + 1 + 3 + 1 = 9 bytes.
        int length = this.data != null ? this.headerLength + 1 + this.data.length : this.headerLength;
        if (this.hasLe) ++length;
        byte[] buffer = new byte[length];
        System.arraycopy(this.header, 0, buffer, 0, this.headerLength);
        if (this.data != null) {
            buffer[this.headerLength] = this.lc;
            // The copy length comes from Lc read as unsigned.
            System.arraycopy(this.data, 0, buffer, this.headerLength + 1, this.lc & 0xff);
        }
        // Decrementing first puts Le at the last index.
        if (this.hasLe) buffer[--length] = this.le;

        return buffer;
    }
}
