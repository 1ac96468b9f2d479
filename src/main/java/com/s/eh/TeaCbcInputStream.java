/*
 * Reads 8-byte blocks from the wrapped stream and passes each through TeaCipher.crypt, with
 * subkeys and round keys taken from a TeaKey built from the given key. fillBlock, called by every
 * read path, loads a block once the previous one is used up and reads one byte ahead to spot the
 * final block. The final block is trimmed by the padding count in its last byte. Mode 2 chains
 * blocks through the iv, and unequal counters transform only the first minCounter blocks of each
 * maxCounter-block cycle.
 */
package com.s.eh;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TeaCbcInputStream extends FilterInputStream {
    /**
     * Position within the current cycle, from 1 to maxCounter.
     */
    private int counter;
    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet.
     */
    private int nextByte;
    private byte[] block;
    private int position;
    private int blockLength;
    private TeaKey cipher;
    private final int rounds;
    private byte[] iv;
    /**
     * Reused for each block; crypt writes the two result words into it.
     */
    private int[] output;
    private byte[] previousBlock;
    private int mode;
    private final int minCounter;
    private final int maxCounter;

    public TeaCbcInputStream(final InputStream in, final int[] key, final byte[] iv,
                             int rounds, boolean sum, int mode,
                             int minCounter, int maxCounter) throws IOException {
        super(new BufferedInputStream(in, 4096));

        counter               = 1;
        nextByte              = Integer.MAX_VALUE;
        // Clamped to 3..16, so 1 becomes 3.
        this.rounds           = Math.min(Math.max(rounds, 3), 16);
        this.block            = new byte [8];
        this.iv               = new byte [8];
        this.previousBlock    = new byte [8];
        this.output           = new int  [2];
        this.position         = 8;
        this.blockLength      = 8;
        this.mode             = mode;

        // mode 2 is CBC and needs an initial vector
        if (mode == 2) System.arraycopy(iv, 0, this.iv, 0, 8);

        // TeaKey gets the clamped round count, the same one processBlock passes to crypt.
        this.cipher = new TeaKey(key, this.rounds, true, sum);
        this.minCounter = minCounter;
        this.maxCounter = maxCounter;
    }

    public TeaCbcInputStream(final InputStream in, final int[] key, final byte[] iv,
                             int rounds, boolean sum, int mode) throws IOException {
        // Equal defaults mean every block is transformed.
        this(in, key, iv, rounds, sum, mode, 100, 100);
    }

    public int read() throws IOException {
        fillBlock();

        return position < blockLength ? (block[position++] & 0xFF) : -1;
    }

    /**
     * Returns the bytes copied, or -1 if none were available; for example, 3 of 10 returns 3.
     */
    public int read(final byte[] buf, final int off, final int len) throws IOException {
        for (int i = off, c = i + len; i < c; i++) {
            fillBlock();

            if (position < blockLength) buf[i] = block[position++];
            else return i == off ? -1 : len - (c - i);
        }

        return len;
    }

    /**
     * Skips by reading, so every skipped block still goes through processBlock and CBC chaining.
     */
    public long skip(final long n) throws IOException {
        long c = 0;
        for ( ; c < n; c++) if (read() == -1) break;

        return c;
    }

    /**
     * Loads a block if needed and counts only the bytes left in it.
     */
    public int available() throws IOException {
        fillBlock();
        return blockLength - position;
    }

    public boolean markSupported() {
        return false;
    }

    /**
     * In CBC mode the input block is saved first, since it becomes the iv for the next block.
     */
    private void processBlock() {
        if (mode == 2) {
            System.arraycopy(block, 0, previousBlock, 0, block.length);
        }

        // Both words are packed big-endian, matching the unpacking order below.
        TeaCipher.crypt(((block[0] << 24) & 0xFF000000) + ((block[1] << 16) & 0xFF0000) +
                ((block[2] <<  8) & 0xFF00  ) + ( block[3]        & 0xFF),
                ((block[4] << 24) & 0xFF000000) + ((block[5] << 16) & 0xFF0000) +
                        ((block[6] <<  8) & 0xFF00  ) + ( block[7]        & 0xFF),
                false, rounds, cipher.subKeys, cipher.roundKeys, output);

        final int x = output[0];
        final int y = output[1];

        block[0] =  (byte)(x >> 24);
        block[1] =  (byte)(x >> 16);
        block[2] =  (byte)(x >>  8);
        block[3] =  (byte) x;
        block[4] =  (byte)(y >> 24);
        block[5] =  (byte)(y >> 16);
        block[6] =  (byte)(y >>  8);
        block[7] =  (byte) y;

        if (mode == 2) {
            xorWithIv();

            // The iv now holds this block's input bytes for chaining.
            System.arraycopy(previousBlock, 0, iv, 0, previousBlock.length);
        }
    }

    private void xorWithIv() {
        for (int i = 0; i < 8; i++) {
            block[i] ^= iv[i];
        }
    }

    /**
     * Each call reads at most one new block, and only when position has reached 8.
     */
    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        if (position == 8) {
            block[0] =  (byte) nextByte;
            if (nextByte < 0) throw new IllegalStateException("unexpected block size");

            int l = 1;
            int n = 0;
            // Keeps reading until 8 bytes arrive or the stream ends, since a read may be short.
            while (l < 8 && (n = in.read(block, l, 8 - l)) > 0) {
                l += n;
            }
            if (l < 8) throw new IllegalStateException("unexpected block size");

            // of every maxCounter blocks only the first minCounter are encrypted
            if (minCounter == maxCounter) {
                processBlock();
            } else {
                // With minCounter 1 and maxCounter 3, only the first block of every three is
                // transformed.
                if (counter <= minCounter) {
                    processBlock();
                }
                nextCounter();
            }
            // A negative lookahead marks this block as the last one, so the padding byte is
            // applied.
            nextByte = in.read();
            position = 0;
            // the last byte of the final block holds the padding length
            blockLength = nextByte < 0 ? 8 - (block[7] & 0xFF) : 8;
        }

        return blockLength;
    }

    /**
     * Resets to 1 after maxCounter, which starts a new cycle.
     */
    private void nextCounter() {
        if (counter < maxCounter) {
            counter++;
        } else {
            counter = 1;
        }
    }
}
