/*
 * Parses a fixed-layout public key certificate in the constructor, copies each field out by its
 * byte offset, then runs a suite of byte-level assessments over it and throws SdkException if the
 * suite fails or any step throws. Subclasses supply the identifier length and four hooks.
 * extractPublicKeyModulus runs only after every header field and the exponent are parsed, so it
 * may read publicKeyLength, issuerKeyLength and certificateData. getHashInput runs next and builds
 * the data whose digest is compared with the stored hash result, and the other two hooks add extra
 * assessments. The hooks run from this constructor, so no subclass field initialiser has run yet
 * when they execute.
 */
package com.sdk.certificate;

import com.s.fi.ExpiryDateFormatCheck;
import com.s.fi.ExpiryDateCheck;
import com.s.fi.CertificateHeaderCheck;
import com.s.fi.CertificateTrailerCheck;
import com.s.fi.HashAlgorithmIndicatorCheck;
import com.s.fi.HashResultCheck;
import com.s.fi.KeyAlgorithmIndicatorCheck;
import com.s.crypto.CryptoProvider;
import com.sdk.exception.SdkException;
import com.s.logging.Logger;
import com.s.assessment.Assessment;
import com.s.assessment.CheckSuite;

public abstract class AbstractPublicKeyCertificate implements PublicKeyCertificate {
	protected byte[] publicKeyModulus;
	protected final byte[] publicKeyRemainder;
	protected final int issuerKeyLength;
	//publiccertificate
	protected final byte[] certificateData;
	//public key exponent
	protected byte[] exponent;
	protected final byte[] accountNumber;
    protected final byte[] staticDataToAuthenticate;

	//public key exponent length
	private byte[] exponentLengthByte;
	private int exponentLength;

	private final CryptoProvider cryptoProvider;

	private int accessoryFlag = 1;
	private int schemeId = 1;
	/**
	 * Created per instance, so the component name is the simple name of the runtime subclass, not
	 * of this abstract class.
	 */
	protected Logger logger = Logger
			.create("ContactlessReaderSdk::core"
					,
					getClass().getSimpleName(),
					"3.0.6");

	/**
	 * Layout read from certificateData: header at 0, format at 1, identifier, 2 expiry bytes,
	 * 3-byte serial, hash algorithm, key algorithm, key length, exponent length; with
	 * identifierLength 10 these end at offset 20, so the modulus starts at 21.
	 */
	protected AbstractPublicKeyCertificate(
			byte[] cplCertificateWithoutHeadTail,
			byte[] publicKeyExponent,
			byte[] publicKeyRemainder,
			byte[] accountNumber,
			byte[] staticDataToAuthenticate,
			int issuerKeyLength,
			int identifierLength,
			final CryptoProvider cryptoProvider) {
		try {
            this.publicKeyRemainder = publicKeyRemainder;
            this.issuerKeyLength = issuerKeyLength;
            this.certificateData = cplCertificateWithoutHeadTail;
			this.accountNumber = accountNumber;
			this.staticDataToAuthenticate = staticDataToAuthenticate;
			this.cryptoProvider = cryptoProvider;

			// Certificate header
			headerByte = new byte[1];
            System.arraycopy(certificateData, 0, headerByte, 0, 1);

			// Certificate format
			formatByte = new byte[1];
            System.arraycopy(certificateData, 1, formatByte, 0, 1);

			identifier = new byte[identifierLength];
            System.arraycopy(certificateData, 2, identifier, 0, identifierLength);
			// The identifier ends at 2 + identifierLength, so parsing continues there, for example
			// at 12 for a 10-byte identifier.
			int start = identifierLength + 2;

			accountBytes = new byte[2];
            System.arraycopy(certificateData, start, accountBytes, 0, 2);
			start += 2;

			// certificate serial number
			serialNumber = new byte[3];
            System.arraycopy(certificateData, start, serialNumber, 0, serialNumber.length);
			start += serialNumber.length;

			// hashAlgorithmbyte
			hashAlgorithmByte = new byte[1];
            System.arraycopy(certificateData, start, hashAlgorithmByte, 0, 1);
			start += 1;

			// public key algo
			keyAlgorithmByte = new byte[1];
            System.arraycopy(certificateData, start, keyAlgorithmByte, 0, 1);
			start += 1;

			// public key length
			lengthByte = new byte[1];
            System.arraycopy(certificateData, start, lengthByte, 0, 1);
			// Masking with 0xFF reads the byte as unsigned, so lengths 128 to 255 stay positive
			// instead of becoming negative ints.
			publicKeyLength = lengthByte[0] & 0xFF;
			start += 1;

			// public key exp len
			exponentLengthByte = new byte[1];
            System.arraycopy(certificateData, start, exponentLengthByte, 0, 1);
			// start is not advanced because this is the last fixed header field; subclasses
			// hard-code the modulus offset themselves.
			exponentLength = exponentLengthByte[0] & 0xFF;

			// 提取剩余部分数据
			exponent = new byte[exponentLength];
            // The exponent bytes come from the separate publicKeyExponent array, not the
            // certificate, and it must hold at least exponentLength bytes.
            System.arraycopy(publicKeyExponent, 0, exponent, 0, exponentLength);

			// 份公钥的 Hash结果
			int hashPos = certificateData.length - 20 - 1;
			hashResult = new byte[20];
            System.arraycopy(certificateData, hashPos, hashResult, 0, 20);

			// 抽象初始化钩子
			extractPublicKeyModulus();

            // FALSE is the value that marks a failed assessment in the check further down.
            Boolean rs = Boolean.FALSE;
			CheckSuite ks = new CheckSuite();
			// getHashInput is called only here, after the exponent and the modulus hook are done,
			// because the subclass builds its input from them.
			ks.add(new HashResultCheck(getHashInput(), hashResult, this.cryptoProvider));
			ks.add(createHashCheck());
			ks.add(new CertificateHeaderCheck(headerByte[0]));
			// The trailer is the last byte of certificateData, right after the hash result.
			ks.add(new CertificateTrailerCheck(certificateData[certificateData.length - 1]));
			ks.add(createModulusCheck());
            ks.add(new ExpiryDateFormatCheck(accountBytes));
            ks.add(new ExpiryDateCheck(accountBytes));
			ks.add(new HashAlgorithmIndicatorCheck(hashAlgorithmByte[0]));
			ks.add(new KeyAlgorithmIndicatorCheck(keyAlgorithmByte[0]));

			// Only a FALSE result from performAssessment is treated as failure.
			if (rs.equals(ks.performAssessment())) {
                throw new SdkException("Assessment on Public Key Certificate failed");
			}
		} catch (Exception e) {
            // Every exception is wrapped, including the assessment failure thrown just above and
            // the SdkException thrown by subclass hooks, so callers see an SdkException whose
            // cause is the original.
            throw new SdkException(e);
		}
	}


	@Override
	public final byte[] getSerialNumber() {
		return serialNumber;
	}

	@Override
	public final byte[] getModulus() {
		return publicKeyModulus;
	}

	@Override
	public final byte[] getExponent() {
		return exponent;
	}

	@Override
	public final int getPublicKeyLength() {
		return publicKeyLength;
	}

	/**
	 * Must fill publicKeyModulus; it runs during construction with only the inherited fields set.
	 */
	protected abstract void extractPublicKeyModulus();

	/**
	 * Returns the exact byte sequence whose hash must match the 20 bytes taken from before the
	 * trailer.
	 */
	protected abstract byte[] getHashInput();

	protected abstract Assessment createModulusCheck();

	protected abstract Assessment createHashCheck();

	private byte[] headerByte;

	protected final byte[] formatByte;

	protected final byte[] identifier;

	private byte[] accountBytes;

	private byte[] serialNumber;

	private byte[] hashAlgorithmByte;

	private byte[] keyAlgorithmByte;

	private byte[] lengthByte;

	/**
	 * Assigned once in the constructor from the unsigned length byte, range 0 to 255.
	 */
	protected final int publicKeyLength;

	private byte[] hashResult;
}
