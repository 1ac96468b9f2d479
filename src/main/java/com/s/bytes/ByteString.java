package com.s.bytes;

import java.util.Arrays;

/** A growable run of bytes, the value of every tag; hex is upper case. */
public final class ByteString {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private byte[] bytes;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A copy of the given bytes (none for null). */
    public static ByteString of(byte[] bytes) {
        return new ByteString(bytes == null ? new byte[0] : bytes.clone());
    }

    /** A number as its shortest big-endian bytes, at least one: a tag (9F27 gives 9F 27) or a length. */
    public static ByteString of(int value) {
        int size = 1;
        while (size < 4 && (value >>> (8 * size)) != 0) {
            size++;
        }
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = (byte) (value >>> (8 * (size - 1 - i)));
        }
        return new ByteString(out);
    }

    public static ByteString wrap(byte[] bytes) {
        return of(bytes);
    }

    public static ByteString ofByte(byte value) {
        return new ByteString(new byte[] {value});
    }

    /** n zero bytes. */
    public static ByteString allocate(int n) {
        return new ByteString(new byte[n]);
    }

    public static ByteString copyOf(ByteString other) {
        return of(other.bytes);
    }

    /** The same bytes, as its own copy. */
    public static ByteString normalize(ByteString other) {
        return copyOf(other);
    }

    public static ByteString fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new ByteString(out);
    }

    public static ByteString fromInt(int value) {
        return of(value);
    }

    public static ByteString fromByte(byte value) {
        return ofByte(value);
    }

    public static ByteString fromBytes(byte[] bytes) {
        return of(bytes);
    }

    public static ByteString zeros(int n) {
        return allocate(n);
    }

    /** The text whose characters are the bytes of the hex string (ISO 8859-1). */
    public static String hexToText(String hex) {
        return new String(fromHex(hex).bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public boolean matches(ByteString other) {
        return contentEquals(other);
    }

    /** Appends the bytes in place. */
    public void write(byte[] more) {
        append(of(more));
    }

    /** Appends in place and returns this string. */
    public ByteString append(ByteString other) {
        byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
        bytes = joined;
        return this;
    }

    public int length() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public byte get(int index) {
        return bytes[index];
    }

    /** Bytes from start up to end (exclusive). */
    public ByteString slice(int start, int end) {
        return new ByteString(Arrays.copyOfRange(bytes, start, end));
    }

    /** Whether bit (1 = lowest, 8 = highest, as the EMV tables count) of byte index is set. */
    public boolean isBitSet(int index, int bit) {
        return (bytes[index] & (1 << (bit - 1))) != 0;
    }

    /** Zeroes the bytes. */
    public void clear() {
        Arrays.fill(bytes, (byte) 0);
    }

    public boolean contentEquals(ByteString other) {
        return other != null && Arrays.equals(bytes, other.bytes);
    }

    public byte[] toArray() {
        return bytes.clone();
    }

    public byte[] toBytes() {
        return toArray();
    }

    public byte[] toByteArray() {
        return toArray();
    }

    public byte[] getBytes() {
        return toArray();
    }

    public String toHex() {
        StringBuilder out = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            out.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return out.toString();
    }

    public String toHexString() {
        return toHex();
    }

    public String describe() {
        return toHex();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteString && Arrays.equals(bytes, ((ByteString) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHex();
    }
}
