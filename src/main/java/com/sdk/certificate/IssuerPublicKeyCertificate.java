package com.sdk.certificate;

import com.s.assessment.Assessment;
import com.s.crypto.CryptoProvider;
import com.s.fi.IssuerCertificateFormatCheck;
import com.s.fi.IssuerIdentifierCheck;
import com.sdk.exception.SdkException;

/**
 * The issuer public key certificate (90) recovered with the CA key: format 02, a 4-byte issuer
 * identifier (the leftmost PAN digits, F-padded), the key's leading bytes from offset 15, the rest
 * in the issuer public key remainder (92).
 */
public final class IssuerPublicKeyCertificate extends AbstractPublicKeyCertificate {
	public IssuerPublicKeyCertificate(
			byte[] recoveredCertificate,
			byte[] exponent,
			byte[] remainder,
			byte[] accountNumber,
			int caKeyLength,
			final CryptoProvider cryptoProvider) {
		super(recoveredCertificate, exponent, remainder, accountNumber, null, caKeyLength, 4, cryptoProvider);
	}

	@Override
	protected final void extractPublicKeyModulus() {
		publicKeyModulus = new byte[publicKeyLength];
		int inCertificate = issuerKeyLength - 36;
		try {
			if (publicKeyLength > inCertificate) {
				// the certificate holds only the leading part; the rest comes from the remainder
				System.arraycopy(certificateData, 15, publicKeyModulus, 0, inCertificate);
				System.arraycopy(publicKeyRemainder, 0, publicKeyModulus, inCertificate, publicKeyLength - inCertificate);
				return;
			}
			System.arraycopy(certificateData, 15, publicKeyModulus, 0, publicKeyLength);
		} catch (Exception e) {
			throw new SdkException("Incorrect Issuer Public Key Modulus Information");
		}
	}

	@Override
	protected final byte[] getHashInput() {
		int certificatePart = certificateData.length - 21 - 1;
		byte[] rs = new byte[certificatePart + publicKeyRemainder.length + exponent.length];
		// format up to the key's leading bytes, then the remainder and the exponent
		System.arraycopy(certificateData, 1, rs, 0, certificatePart);
		System.arraycopy(publicKeyRemainder, 0, rs, certificatePart, publicKeyRemainder.length);
		System.arraycopy(exponent, 0, rs, certificatePart + publicKeyRemainder.length, exponent.length);
		return rs;
	}

	@Override
	protected final Assessment createModulusCheck() {
		return new IssuerIdentifierCheck(identifier, accountNumber);
	}

	@Override
	protected final Assessment createHashCheck() {
		return new IssuerCertificateFormatCheck(formatByte[0]);
	}
}
