package com.sdk.certificate;

import com.s.fi.IccCertificateFormatCheck;
import com.s.fi.IccIdentifierCheck;
import com.s.crypto.CryptoProvider;
import com.sdk.exception.SdkException;
import com.s.bytes.ByteString;
import com.s.assessment.Assessment;

public final class IccPublicKeyCertificate extends AbstractPublicKeyCertificate {
	public IccPublicKeyCertificate(
			byte[] cplCertificateWithoutHeadTail,
			byte[] publicKeyValueRemainder,
			byte[] recoveryHeader,
			byte[] remainderData,
			int issuerKeyLength,
			byte[] staticDataToAuthenticate,
			final CryptoProvider terminal) {
		super(cplCertificateWithoutHeadTail,
				publicKeyValueRemainder,
				recoveryHeader,
				remainderData,
				staticDataToAuthenticate,
				issuerKeyLength,
				10,
				terminal);
	}

	@Override
	protected final void extractPublicKeyModulus() {
		publicKeyModulus = new byte[publicKeyLength];
        int padLen = publicKeyLength <= (issuerKeyLength - 42) ? (issuerKeyLength - 42 - publicKeyLength) : 0;

        try {
            // 把公钥模数按照 刚才count的值，截取出来
            if (padLen == 0 && recoveryHeader != null) {
                // the certificate holds only the leading part; the rest comes from recoveryHeader
                System.arraycopy(certificateData, 21, publicKeyModulus, 0,
                        publicKeyLength - recoveryHeader.length);
                System.arraycopy(recoveryHeader, 0, publicKeyModulus,
                        publicKeyLength - recoveryHeader.length, recoveryHeader.length);
                return;
            }

            System.arraycopy(certificateData, 21, publicKeyModulus, 0, publicKeyLength);
		} catch (Exception e) {
            throw new SdkException(
                    "Incorrect ICC Public Key Modulus Information");
		}
	}

	@Override
	protected final byte[] getHashInput() {
        int allLen = certificateData.length + recoveryHeader.length + remainder.length - 21 - 1;
        if (staticDataToAuthenticate != null)
            allLen += staticDataToAuthenticate.length;

		byte[] rs = new byte[allLen];

		// Certificate format（去掉最前面的Certificate header and 最后面的hashResult column）
        System.arraycopy(certificateData, 1, rs, 0, certificateData.length - 21 - 1);

        // ICC 公钥的剩余部分
        System.arraycopy(recoveryHeader, 0, rs, certificateData.length - 21 - 1, recoveryHeader.length);
		// log messages are built but not emitted
		new StringBuilder(38).append("public Key remainder =").append(ByteString
                        .of(recoveryHeader)
						.toHexString());

        // ICC 公钥指数
        System.arraycopy(remainder, 0, rs, certificateData.length + recoveryHeader.length - 21 - 1, remainder.length);
		new StringBuilder(37).append("public Key Exponent =").append(ByteString
						.of(remainder)
						.toHexString());
		new StringBuilder(56).append("ICC data for hashing bef appending SDA =").append(ByteString
                        .of(rs)
						.toHexString());

		// append the static data to authenticate, if any
        if (staticDataToAuthenticate != null) {
            System.arraycopy(staticDataToAuthenticate, 0, rs, certificateData.length + recoveryHeader.length + remainder.length - 21 - 1,
                    staticDataToAuthenticate.length);
        }
        new StringBuilder(58).append("ICC data for hashing after appending SDA =").append(ByteString
                        .of(rs)
                        .toHexString());

		return rs;
	}

	@Override
	protected final Assessment createModulusCheck() {
        return new IccIdentifierCheck(modulusPart, remainderData);
	}

	@Override
	protected final Assessment createHashCheck() {
        return new IccCertificateFormatCheck(formatByte[0]);
	}
}
