package com.s.keyverify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.bytes.ByteString;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaRecovery;
import com.s.exceptions.CardDataException;
import com.s.keys.CaPublicKey;
import com.s.signeddata.DecodedSignedDynamicData;
import com.s.state.TransactionState;
import com.sdk.exception.SdkException;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.velraria.probe.RecordWriter;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import org.junit.Test;

/** A CA, issuer and ICC key chain made here; the card's certificates signed as EMV lays them out. */
public class CertificateChainTest {
    private static final CryptoProvider SHA1 = new CryptoProvider();
    private static final byte[] PAN = ByteString.fromHex("5413330089010434FFFF").toArray();
    private static final byte[] SDA = ByteString.fromHex("5A0A5413330089010434FFFF5F24032912318200021980").toArray();
    private static final byte[] UN = ByteString.fromHex("11223344").toArray();
    private static final RSAPrivateKey CA = key(1152), ISSUER = key(1024), ICC = key(768);

    private static RSAPrivateKey key(int bits) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(new RSAKeyGenParameterSpec(bits, RSAKeyGenParameterSpec.F4));
            return (RSAPrivateKey) generator.generateKeyPair().getPrivate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(BigInteger n, int length) {
        byte[] raw = n.toByteArray();
        byte[] out = new byte[length];
        int copy = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - copy, out, length - copy, copy);
        return out;
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] sign(RSAPrivateKey signer, byte[] data) {
        return bytes(new BigInteger(1, data).modPow(signer.getPrivateExponent(), signer.getModulus()),
                data.length);
    }

    /** 6A, the fields, the key's leading bytes, SHA-1 over fields, key, remainder, exponent and extra data, BC. */
    private static byte[][] certificate(RSAPrivateKey signer, byte[] fields, RSAPrivateKey subject, byte[] extra) {
        int size = (signer.getModulus().bitLength() + 7) / 8;
        int room = size - fields.length - 22;
        byte[] modulus = bytes(subject.getModulus(), (subject.getModulus().bitLength() + 7) / 8);
        byte[] inCertificate = Arrays.copyOf(modulus, room);
        byte[] remainder = Arrays.copyOfRange(modulus, room, modulus.length);
        byte[] exponent = {1, 0, 1};
        byte[] hashed = join(fields, inCertificate, remainder, exponent, extra);
        byte[] hash = SHA1.digest(hashed, hashed.length);
        byte[] plain = join(new byte[] {0x6A}, fields, inCertificate, hash, new byte[] {(byte) 0xBC});
        return new byte[][] {sign(signer, plain), remainder, exponent};
    }

    private static void put(TagStore store, int tag, byte[] value) {
        store.put(RecordWriter.create(tag, value));
    }

    /** Recovers the issuer and ICC keys from the card's certificates, as the kernel's CDA does. */
    private static TransactionState recover(String issuerExpiry, byte[] pan, boolean tamperIcc) throws Exception {
        byte[][] issuer = certificate(CA, ByteString.fromHex("02541333FF" + issuerExpiry + "00000101018003").toArray(),
                ISSUER, new byte[0]);
        byte[][] icc = certificate(ISSUER, join(new byte[] {0x04}, PAN,
                ByteString.fromHex("1249000002010160" + "03").toArray()), ICC, SDA);
        if (tamperIcc) {
            icc[0][40] ^= 1;
        }
        DataStores stores = new DataStores();
        put(stores.card(), 0x90, issuer[0]);
        put(stores.card(), 0x92, issuer[1]);
        put(stores.card(), 0x9F32, issuer[2]);
        put(stores.card(), 0x9F46, icc[0]);
        put(stores.card(), 0x9F48, icc[1]);
        put(stores.card(), 0x9F47, icc[2]);
        put(stores.card(), 0x5A, pan);
        put(stores.kernel(), 0xFF000015, SDA);
        TransactionState state = new TransactionState();
        state.caPublicKey = new CaPublicKey(new byte[] {5}, new byte[] {1}, new byte[] {1},
                bytes(CA.getModulus(), 144), new byte[] {1, 0, 1}, new byte[20]);
        PublicKeyRecovery recovery = new PublicKeyRecovery(state, new TransactionContext(stores), SHA1,
                new RsaRecovery());
        recovery.recoverIssuerKey();
        recovery.recoverIccKey();
        return state;
    }

    /** Signed dynamic data: 6A 05 01, ICC dynamic data (number, CID, AC, hash), BB padding, SHA-1 with UN, BC. */
    private static byte[] signedDynamicData(byte cid) {
        byte[] dynamic = join(new byte[] {8}, ByteString.fromHex("0102030405060708").toArray(), new byte[] {cid},
                ByteString.fromHex("A1A2A3A4A5A6A7A8").toArray(), new byte[20]);
        byte[] head = join(new byte[] {0x05, 0x01, (byte) dynamic.length}, dynamic);
        byte[] padding = new byte[96 - 22 - head.length];
        Arrays.fill(padding, (byte) 0xBB);
        byte[] hashed = join(head, padding, UN);
        byte[] plain = join(new byte[] {0x6A}, head, padding, SHA1.digest(hashed, hashed.length),
                new byte[] {(byte) 0xBC});
        return sign(ICC, plain);
    }

    @Test
    public void chainAndSignedDataPass() throws Exception {
        TransactionState state = recover("1249", PAN, false);
        assertArrayEquals(bytes(ISSUER.getModulus(), 128), state.issuerPublicKey.getModulus());
        assertArrayEquals(bytes(ICC.getModulus(), 96), state.iccPublicKey.getModulus());

        byte[] recovered = new RsaRecovery().recover(signedDynamicData((byte) 0x40),
                state.iccPublicKey.getModulus(), state.iccPublicKey.getExponent());
        DecodedSignedDynamicData sdad = new DecodedSignedDynamicData(recovered, UN, SHA1);
        assertEquals(0x40, sdad.getCertificate().getCryptogramType());
        assertEquals("A1A2A3A4A5A6A7A8", ByteString.of(sdad.getCertificate().getApplicationCryptogram()).toHex());

        recovered[10] ^= 1;
        assertThrows(CardDataException.class, () -> new DecodedSignedDynamicData(recovered, UN, SHA1));
    }

    @Test
    public void brokenCertificatesFail() {
        // a flipped byte in the ICC certificate, an expired issuer certificate, a PAN of another issuer
        assertThrows(SdkException.class, () -> recover("1249", PAN, true));
        assertThrows(SdkException.class, () -> recover("1220", PAN, false));
        assertThrows(SdkException.class,
                () -> recover("1249", ByteString.fromHex("4111111111111111FFFF").toArray(), false));
    }
}
