/*
 * Parses the card's dynamic data block into four fields at construction: a length byte L, then L
 * bytes of dynamic number, one cryptogram information byte, an 8-byte application cryptogram and a
 * 20-byte transaction data hash. Any parsing error, including too-short input, surfaces as
 * InvalidDataException, and the getters return the stored arrays themselves.
 */
package com.s.icc;

public class IccDynamicData implements DynamicData {
    /**
     * ICC Dynamic Number
     */
    private byte[] iccDynamicNumber;

    /**
     * Cryptogram Information Data
     */
    private byte cryptogramInfo;

    /**
     * Application Cryptogram
     */
    private byte[] applicationCryptogram;

    /**
     * Transaction Data Hash Code
     */
    private byte[] transactionDataHash;

    /**
     * After construction holds L + 30, the index just past the hash; subclasses can read it.
     */
    protected int offset;

    private final int lengthByteCount = 1;

    private final int tagLength = 1;

    private final int cryptogramLength = 8;

    private final int hashLength = 20;

    /**
     * Minimum input length, the length byte value plus 30 for the fixed parts; extra trailing
     * bytes are allowed.
     */
    protected int dynamicLength;
    private int initialValue = 14;
    protected com.s.logging.Logger logger;

    public IccDynamicData(byte[] iccDynamicData) {
        this.logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

        try {
            this.offset = 0;
            // The first byte is read as a signed byte, and offset moves to 1, where the dynamic
            // number starts.
            int lengthByte = iccDynamicData[this.offset++];
            // Example: a length byte of 8 gives 8 + 1 + 8 + 20 + 1 = 38, so at least 38 bytes are
            // needed.
            this.dynamicLength = lengthByte + this.lengthByteCount + this.cryptogramLength + this.hashLength + this.tagLength;
            if (iccDynamicData.length < this.dynamicLength) {
                // This exception is itself caught below and wrapped in a new InvalidDataException.
                throw new com.s.exception.InvalidDataException("ICC Dynamic Data is having less then minimum length");
            }

            com.s.bytes.ByteString data = com.s.bytes.ByteString.of(iccDynamicData);
            this.iccDynamicNumber = data.slice(this.offset, this.offset + lengthByte).toByteArray();
            this.offset += lengthByte;
            this.cryptogramInfo = data.get(this.offset++);
            this.applicationCryptogram = data.slice(this.offset, this.offset + this.cryptogramLength).toByteArray();
            this.offset += this.cryptogramLength;
            this.transactionDataHash = data.slice(this.offset, this.offset + this.hashLength).toByteArray();
            this.offset += this.hashLength;
            // clear is called only after every field has been sliced out with toByteArray.
            data.clear();
        } catch (Exception e) {
            throw new com.s.exception.InvalidDataException(e);
        }
    }

    @Override
    public final byte[] getIccDynamicNumber() {
        return this.iccDynamicNumber;
    }

    @Override
    public final byte getCryptogramType() {
        // The byte is sign-extended before masking, then the cast keeps the low 8 bits, leaving
        // only the top two bits: CID 0x9A gives 0xFF9A & 0xFFC0 = 0xFF80, cast to 0x80.
        return (byte)(this.cryptogramInfo & '\uffc0');
    }

    @Override
    public final byte[] getApplicationCryptogram() {
        return this.applicationCryptogram;
    }

    @Override
    public final byte[] getTransactionDataHash() {
        return this.transactionDataHash;
    }
}
