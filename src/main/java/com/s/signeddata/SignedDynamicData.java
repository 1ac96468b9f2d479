/*
 * Parses and checks a block of signed dynamic data recovered from the card, with all the work done
 * in the constructor. The block is split into header, format, hash algorithm and length bytes, a
 * payload of that length, a 20-byte hash result and a final trailer byte. Five checks are then run
 * together through a CheckSuite. Any failure, including input that is too short, surfaces as
 * CardDataException. This class leaves certificate null, and subclasses fill it from payload.
 */
package com.s.signeddata;

import com.s.fi.CertificateHeaderCheck;
import com.s.fi.SignedDataFormatCheck;
import com.s.fi.HashAlgorithmIndicatorCheck;
import com.s.fi.HashResultCheck;
import com.s.fi.CertificateTrailerCheck;
import com.s.crypto.CryptoProvider;
import com.s.icc.IccDynamicData;
import com.s.exceptions.CardDataException;
import com.s.logging.Logger;
import com.s.assessment.CheckSuite;

public class SignedDynamicData implements SignedData {
    protected final byte[] payload;
    protected IccDynamicData certificate;

    /**
     * Fixed offsets of the four leading single bytes; the payload starts at index four.
     */
    private final int zeroIndex = 0;
    private final int oneIndex = 1;
    private final int twoIndex = 2;
    private final int threeIndex = 3;
    private final int fourIndex = 4;

    private final int firstFlag = 0x01;
    private final int secondFlag = 0x01;
    private final int thirdFlag = 0x01;
    private final int fourthFlag = 0x01;
    private final int fifthFlag = 0x01;

    private final byte[] headerByte;
    private final byte[] formatByte;
    private final byte[] hashAlgorithmByte;
    private final byte[] lengthByte;
    private final int payloadLength;
    private final byte[] hashResult;

    protected Logger logger = Logger.create(
            "ContactlessReaderSdk::core",
            this.getClass().getSimpleName(),
            "3.0.6"
    );

    private byte[] signedData;
    private byte[] appendedData;
    private CryptoProvider cryptoProvider;

    public SignedDynamicData(byte[] signedData, byte[] appendedData, CryptoProvider digest) {
        try {
            this.signedData = signedData;
            this.appendedData = appendedData;
            this.cryptoProvider = digest;

            // header, format, hash algorithm and length bytes
            headerByte = new byte[1];
            System.arraycopy(this.signedData, zeroIndex, headerByte, 0, headerByte.length);
            formatByte = new byte[1];
            System.arraycopy(this.signedData, oneIndex, formatByte, 0, formatByte.length);
            hashAlgorithmByte = new byte[1];
            System.arraycopy(this.signedData, twoIndex, hashAlgorithmByte, 0, hashAlgorithmByte.length);
            lengthByte = new byte[1];
            System.arraycopy(this.signedData, threeIndex, lengthByte, 0, lengthByte.length);
            // Masking with 0xFF reads the length as unsigned, so a length byte of 0x80 gives 128
            // rather than -128.
            payloadLength = lengthByte[0] & 0xFF;

            // Requires at least four plus payloadLength bytes; for example, a length byte of 8
            // needs a 12-byte block. The hash and trailer are located separately, counting from
            // the end.
            if (this.signedData.length < (fourIndex + payloadLength)) {
                throw new CardDataException("Insufficient Data in Signed Dynamic Application Data");
            }

            payload = new byte[payloadLength];
            System.arraycopy(this.signedData, fourIndex, payload, 0, payload.length);

            // 20-byte hash result just before the trailer byte
            hashResult = new byte[20];
            // The hash is the 20 bytes just before the last byte; a block shorter than 21 bytes
            // makes arraycopy throw, and the catch below turns that into CardDataException.
            System.arraycopy(this.signedData, this.signedData.length - 21, hashResult, 0, hashResult.length);

            final CheckSuite checkSuite = new CheckSuite();

            // The hashed input is the block without its first byte and its last 21 bytes, followed
            // by appendedData; for example, a 64-byte block with 10 appended bytes gives 42 + 10 =
            // 52 bytes, with the block part copied starting at index 1.
            final byte[] fPlusBPlusC = new byte[this.signedData.length + this.appendedData.length - 22];
            System.arraycopy(this.signedData, oneIndex, fPlusBPlusC, 0, this.signedData.length - 22);
            System.arraycopy(this.appendedData, 0, fPlusBPlusC,
                    fPlusBPlusC.length - this.appendedData.length,
                    this.appendedData.length
            );

            checkSuite.add(new HashResultCheck(fPlusBPlusC, hashResult, this.cryptoProvider));
            checkSuite.add(new SignedDataFormatCheck(formatByte[zeroIndex]));
            checkSuite.add(new CertificateHeaderCheck(headerByte[zeroIndex]));
            checkSuite.add(new CertificateTrailerCheck(this.signedData[this.signedData.length - 1]));
            checkSuite.add(new HashAlgorithmIndicatorCheck(hashAlgorithmByte[zeroIndex]));

            // All five checks are registered before passes() is evaluated once for the whole
            // suite.
            if (!checkSuite.passes()) {
                throw new CardDataException("Assessment on Signed Dynamic App Data received from card failed");
            }
        } catch (Exception e) {
            throw new CardDataException(e);
        }
    }
    @Override
    public final IccDynamicData getCertificate() {
        return certificate;
    }
}
