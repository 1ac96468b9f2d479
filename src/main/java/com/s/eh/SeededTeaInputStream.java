/*
 * Decrypts a stream made of 8-byte blocks with TEA-style rounds, using four key words derived from
 * a 64-bit seed and an optional prime. Every read path calls fillBlock, which loads and decrypts
 * the next block once the current one is used up. It keeps one byte of lookahead so it knows when
 * a block is the last one, and then trims that block by the padding count stored in its final
 * byte. Mode 3 chains blocks through the iv. Unequal minCounter and maxCounter decrypt only part
 * of each repeating cycle of blocks.
 */
package com.s.eh;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SeededTeaInputStream extends FilterInputStream {
    /**
     * Used as the per-round multiplier in decryptBlock and as a mixing constant in the
     * one-argument setKey.
     */
    private static final short GOLDEN
            = (short)((Math.sqrt(5) - 1) * Math.pow(2, 15));

    private int keyWord0, keyWord1, keyWord2, keyWord3;
    /**
     * Integer.MAX_VALUE means no byte has been read yet, because in.read() only returns -1 to 255.
     */
    private int lookahead = Integer.MAX_VALUE;
    private int counter   = 1;
    private byte[]  block = new byte[8];
    private byte[]  iv    = new byte[8];
    private byte[] previousBlock = new byte[8];
    /**
     * Starting at 8 marks the block as used up, so the first read loads a block.
     */
    private int position = 8;
    private int blockLength = 8;
    private int rounds;
    private int mode;
    private final int minCounter;
    private final int maxCounter;

    public SeededTeaInputStream(final InputStream in, final int[] seed, final int prime,
                       final byte[] iv, int rounds, int mode,
                       int minCounter, int maxCounter) throws IOException {
        super(new BufferedInputStream(in, 4096));
        // Rounds are clamped to 5..16, so 3 becomes 5 and 20 becomes 16.
        this.rounds  = Math.min(Math.max(rounds, 5), 16);
        this.mode     = mode;

        // mode 3 is CBC and needs an initial vector
        if (mode == 3) System.arraycopy(iv, 0, this.iv, 0, 8);

        // seed[0] becomes the high 32 bits and seed[1] the low 32 bits; the mask stops a negative
        // seed[1] from filling the high half with ones.
        setKey((seed[0] & 0xFFFFFFFFL) << 32 | seed[1] & 0xFFFFFFFFL, prime);
        this.minCounter = minCounter;
        this.maxCounter = maxCounter;
    }

    public SeededTeaInputStream(final InputStream in, final int[] seed, final int prime,
                       final byte[] iv, int rounds, int mode) throws IOException {
        // Equal counters take the branch in fillBlock that decrypts every block.
        this(in, seed, prime, iv, rounds, mode, 100, 100);
    }

    public int read() throws IOException {
        fillBlock();
        return position < blockLength ? (block[position++] & 0xFF) : -1;
    }

    /**
     * Returns the count actually copied, or -1 if the stream ends before the first byte; for
     * example, len 10 with 3 bytes left stops at i = off+3 and returns 10 - 7 = 3.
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
     * Skipping reads and decrypts byte by byte, so the block and CBC state stay in step; it
     * returns less than n at end of stream.
     */
    public long skip(final long n) throws IOException {
        long c = 0;
        for ( ; c < n; c++) if (read() == -1) break;
        return c;
    }

    /**
     * Counts only what remains in the current block, after loading one if needed.
     */
    public int available() throws IOException {
        fillBlock();
        return blockLength - position;
    }

    public boolean markSupported() {
        return false;
    }

    /**
     * A nonzero prime builds key words 0, 1 and 3 from the low 32 seed bits and the prime, and
     * word 2 from the high bits; zero falls back to the seed-only derivation.
     */
    private void setKey(final long seed, final int prime) {
        if (prime != 0) {
            final int primeP = (int) seed;

            keyWord0 = primeP;
            keyWord1 = primeP * prime;
            keyWord3 = primeP ^ prime;
            keyWord2 = (int)(seed >> 32);
        } else setKey(seed);
    }

    private void setKey(final long seed) {
        keyWord0 = (int) seed;
        // Arithmetic shift, so a negative seed keeps its sign in k.
        final long k = seed >> 3;
        keyWord1 = (int)((k * GOLDEN) >> 32);
        keyWord3 = (int)(seed >> 32);
        keyWord2 = (int)((k + GOLDEN));
    }

    /**
     * For CBC the ciphertext is saved before decryption, so that after the XOR it can become the
     * iv for the next block.
     */
    private void decryptBlock() {
        if (mode == 3) {
            System.arraycopy(block, 0, previousBlock, 0, block.length);
        }

        // Packs bytes big-endian; the masks drop the sign extension from the byte-to-int
        // promotion.
        int x  = ((block[0] << 24) & 0xFF000000) + ((block[1] << 16) & 0xFF0000) +
                ((block[2] <<  8) & 0xFF00  ) + ( block[3]        & 0xFF);
        int y  = ((block[4] << 24) & 0xFF000000) + ((block[5] << 16) & 0xFF0000) +
                ((block[6] <<  8) & 0xFF00  ) + ( block[7]        & 0xFF);

        int delta = 0;
        for (int i = 0; i < rounds; i++) {
            // Delta counts down from GOLDEN*rounds to GOLDEN. Because + binds tighter than ^, each
            // step subtracts (x+delta) ^ ((x<<4)+keyWord3) ^ ((x>>>5)+keyWord2).
            delta = GOLDEN *(rounds - i);
            y -= x + delta ^ (x << 4) + keyWord3 ^ (x >>> 5) + keyWord2;
            x -= y + delta ^ (y << 4) + keyWord0 ^ (y >>> 5) + keyWord1;
        }

        block[0] =  (byte)(x >> 24);
        block[1] =  (byte)(x >> 16);
        block[2] =  (byte)(x >>  8);
        block[3] =  (byte) x;
        block[4] =  (byte)(y >> 24);
        block[5] =  (byte)(y >> 16);
        block[6] =  (byte)(y >>  8);
        block[7] =  (byte) y;

        if (mode == 3) {
            xorWithIv();

            System.arraycopy(previousBlock, 0, iv, 0, previousBlock.length);
        }
    }

    private void xorWithIv() {
        for (int i = 0; i < 8; i++) {
            block[i] ^= iv[i];
        }
    }

    private int fillBlock() throws IOException {
        // Only the very first call primes the lookahead.
        if (lookahead == Integer.MAX_VALUE) {
            lookahead = in.read();
        }

        if (position == 8) {
            block[0] =  (byte) lookahead;
            // An input that is empty or whose length is not a multiple of 8 ends here or at the
            // check below with IllegalStateException.
            if (lookahead < 0) throw new IllegalStateException("unexpected block size");

            int l = 1;
            int n = 0;
            // Loops because a single read may return fewer bytes than asked.
            while (l < 8 && (n = in.read(block, l, 8 - l)) > 0) {
                l += n;
            }
            if (l < 8) throw new IllegalStateException("unexpected block size");

            // of every maxCounter blocks only the first minCounter are encrypted
            if (minCounter == maxCounter) {
                decryptBlock();
            } else {
                // With minCounter 2 and maxCounter 5, blocks 1 and 2 of each cycle are decrypted
                // and 3 to 5 pass through unchanged.
                if (counter <= minCounter) {
                    decryptBlock();
                }
                nextCounter();
            }
            // The next byte decides whether this block is the last one.
            lookahead = in.read();
            position = 0;
            // the last byte of the final block holds the padding length
            blockLength = lookahead < 0 ? 8 - (block[7] & 0xFF) : 8;
        }

        return blockLength;
    }

    /**
     * Cycles counter through 1..maxCounter.
     */
    private void nextCounter() {
        if (counter < maxCounter) {
            counter++;
        } else {
            counter = 1;
        }
    }
}
