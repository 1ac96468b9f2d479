/*
 * Binds the base certificate parser to a 10-byte identifier and implements its hooks for this
 * layout. The modulus is read from offset 21 of the certificate and is completed with the
 * separately supplied remainder when the certificate leaves no room for the whole key. The hash
 * input is the certificate body without its first byte, hash result and trailer, followed by the
 * remainder, the exponent and the optional static data. The base constructor calls these hooks,
 * the modulus first and the hash input second.
 */
package com.sdk.certificate;

import com.s.fi.IccCertificateFormatCheck;
import com.s.fi.IccIdentifierCheck;
import com.s.crypto.CryptoProvider;
import com.sdk.exception.SdkException;
import com.s.bytes.ByteString;
import com.s.assessment.Assessment;

public final class IccPublicKeyCertificate extends AbstractPublicKeyCertificate {
	/**
	 * issuerKeyLength comes before staticDataToAuthenticate here but is passed after it to the
	 * base constructor, so the two arguments trade places.
	 */
	public IccPublicKeyCertificate(
			byte[] cplCertificateWithoutHeadTail,
			byte[] publicKeyExponent,
			byte[] publicKeyRemainder,
			byte[] accountNumber,
			int issuerKeyLength,
			byte[] staticDataToAuthenticate,
			final CryptoProvider cryptoProvider) {
		super(cplCertificateWithoutHeadTail,
				publicKeyExponent,
				publicKeyRemainder,
				accountNumber,
				staticDataToAuthenticate,
				issuerKeyLength,
				10,
				cryptoProvider);
	}

	@Override
	protected final void extractPublicKeyModulus() {
		publicKeyModulus = new byte[publicKeyLength];
        // 42 covers the 21 header bytes before the modulus plus the 20-byte hash and the trailer.
        // With issuerKeyLength 176 there is room for 134 modulus bytes, so a 128-byte key gives
        // padLen 6, while a 144-byte key gives padLen 0.
        int padLen = publicKeyLength <= (issuerKeyLength - 42) ? (issuerKeyLength - 42 - publicKeyLength) : 0;

        try {
            // 把公钥模数按照 刚才count的值，截取出来
            if (padLen == 0 && publicKeyRemainder != null) {
                // the certificate holds only the leading part; the rest comes from recoveryHeader
                System.arraycopy(certificateData, 21, publicKeyModulus, 0,
                        publicKeyLength - publicKeyRemainder.length);
                // With a 144-byte key and a 10-byte remainder, 134 bytes come from the certificate
                // and the remainder fills positions 134 to 143.
                System.arraycopy(publicKeyRemainder, 0, publicKeyModulus,
                        publicKeyLength - publicKeyRemainder.length, publicKeyRemainder.length);
                return;
            }

            // Reached when the key fits inside the certificate or no remainder was given; any
            // remainder is then not used for the modulus.
            System.arraycopy(certificateData, 21, publicKeyModulus, 0, publicKeyLength);
		} catch (Exception e) {
            // The original cause is dropped here, and the base constructor wraps this exception
            // once more.
            throw new SdkException(
                    "Incorrect ICC Public Key Modulus Information");
		}
	}

	@Override
	protected final byte[] getHashInput() {
        // The 22 subtracted bytes are the header and the 21 bytes of hash plus trailer. For a
        // 128-byte certificate, a 10-byte remainder, a 1-byte exponent and 30 bytes of static data
        // the length is 106 + 10 + 1 + 30 = 147. publicKeyRemainder is read here without a null
        // test.
        int allLen = certificateData.length + publicKeyRemainder.length + exponent.length - 21 - 1;
        if (staticDataToAuthenticate != null)
            allLen += staticDataToAuthenticate.length;

		byte[] rs = new byte[allLen];

		// Certificate format（去掉最前面的Certificate header and 最后面的hashResult column）
        System.arraycopy(certificateData, 1, rs, 0, certificateData.length - 21 - 1);

        // ICC 公钥的剩余部分
        System.arraycopy(publicKeyRemainder, 0, rs, certificateData.length - 21 - 1, publicKeyRemainder.length);
		// log messages are built but not emitted
		new StringBuilder(38).append("public Key remainder =").append(ByteString
                        .of(publicKeyRemainder)
						.toHexString());

        // ICC 公钥指数
        System.arraycopy(exponent, 0, rs, certificateData.length + publicKeyRemainder.length - 21 - 1, exponent.length);
		new StringBuilder(37).append("public Key Exponent =").append(ByteString
						.of(exponent)
						.toHexString());
		new StringBuilder(56).append("ICC data for hashing bef appending SDA =").append(ByteString
                        .of(rs)
						.toHexString());

		// append the static data to authenticate, if any
        if (staticDataToAuthenticate != null) {
            // Static data starts right after the exponent, at offset 117 in the 147-byte example
            // above.
            System.arraycopy(staticDataToAuthenticate, 0, rs, certificateData.length + publicKeyRemainder.length + exponent.length - 21 - 1,
                    staticDataToAuthenticate.length);
        }
        new StringBuilder(58).append("ICC data for hashing after appending SDA =").append(ByteString
                        .of(rs)
                        .toHexString());

		return rs;
	}

	@Override
	protected final Assessment createModulusCheck() {
        // Hands the parsed 10-byte identifier and the account number to the check the base class
        // adds to its suite.
        return new IccIdentifierCheck(identifier, accountNumber);
	}

	@Override
	protected final Assessment createHashCheck() {
        return new IccCertificateFormatCheck(formatByte[0]);
	}
}
