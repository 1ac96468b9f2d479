// Stand-in for a contactless payment card in the reader's field (a device, not software that can be had): it answers
// SELECT (PPSE and its application), GET PROCESSING OPTIONS, EXCHANGE RELAY RESISTANCE DATA, READ RECORD and
// GENERATE AC from its own data and keys. Its payment system (CA), issuer and ICC RSA keys are generated for the run;
// the issuer and ICC public key certificates and the signed dynamic application data (CDA) are real signatures over
// the data the EMV layouts name, so the kernel's offline data authentication is computed, not assumed. Settings: the
// card's decision (approve, go online, decline), whether it has a PPSE (none, empty, listing its application), an
// expired application, a tampered signature and a delay in relay resistance answers. As a card of the second kernel
// family it carries one application of kernel 06 instead, whose GET PROCESSING OPTIONS answers with its cryptogram.
package com.s.card;

import com.s.bytes.ByteString;
import com.s.keys.CaKeyStore;
import com.s.keys.CaPublicKey;
import com.s.parser.TlvParser;
import com.velraria.probe.TagValues;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StandInCard implements Card {
    /** What the card answers when the terminal asks for a TC: a TC, an ARQC, or an AAC. */
    public enum Decision { APPROVE, ONLINE, DECLINE }

    /** The card's PPSE: none (6A82), one listing no application, or one listing the card's application. */
    public enum Ppse { NONE, EMPTY, LISTED }

    public static final String AID = "A0000099991010";
    /** The application of the second kernel family (kernel id 06), which the card carries instead when asked to. */
    public static final String SECOND_AID = "A0000099992020";
    private static final String SECOND_PDOL = "9F02069F37045F2A029A039C01";
    private static final String CA_INDEX = "99";
    private static final String PAN = "6799991234567890";
    private static final String PPSE_NAME = "2PAY.SYS.DDF01";
    private static final String AIP = "1381";
    private static final String AFL = "08010301";
    private static final String PDOL = "9F1A025F2A029C019F3704";
    private static final String CDOL1 = "9F02069F03069F1A0295055F2A029A039C019F37049F35019F3403";
    private static final int CDOL1_UNPREDICTABLE_NUMBER = 25;
    private static final String RELAY_TIMES = "000000C80018";

    public Decision decision = Decision.APPROVE;
    public Ppse ppse = Ppse.NONE;
    public boolean expired;
    public boolean tamperedSignature;
    public int relayDelayMillis;
    /** The card is of the second kernel family: its PPSE lists only {@link #SECOND_AID}. */
    public boolean secondFamily;
    /** Its card processing requirements (9F71): byte 1 bit 8 online PIN, bit 7 signature; byte 2 bit 8 confirmation code verified. */
    public String processingRequirements = "0000";

    private final SecureRandom random = new SecureRandom();
    private final byte[] acKey = new byte[16];
    private byte[][] records;
    private byte[] pdolData = new byte[0];
    private byte[] terminalEntropy;
    private byte[] deviceEntropy;
    private int atc;

    public StandInCard() {
        random.nextBytes(acKey);
    }

    /** The run's keys: payment system (CA) 1152 bits, issuer 1024, ICC 768. */
    private static final class Keys {
        static final RSAPrivateKey CA = key(1152), ISSUER = key(1024), ICC = key(768);

        private static RSAPrivateKey key(int bits) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(new RSAKeyGenParameterSpec(bits, RSAKeyGenParameterSpec.F4));
                return (RSAPrivateKey) generator.generateKeyPair().getPrivate();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The CA public keys a terminal holds for this card's payment system: its key, under the RID and index. */
    public static CaKeyStore caKeys() {
        CaKeyStore keys = new CaKeyStore();
        byte[] rid = hex(AID.substring(0, 10));
        byte[] modulus = bytes(Keys.CA.getModulus(), 144);
        byte[] exponent = {1, 0, 1};
        keys.add(rid, new CaPublicKey(hex(CA_INDEX), new byte[] {1}, new byte[] {1}, modulus, exponent,
                sha1(join(rid, hex(CA_INDEX), modulus, exponent))));
        return keys;
    }

    @Override
    public byte[] transceive(byte[] apdu) {
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        switch (apdu[1] & 0xFF) {
            case 0xA4:
                return select(data);
            case 0xA8:
                if (secondFamily) {
                    return processingOptions(Arrays.copyOfRange(data, 2, data.length));
                }
                pdolData = Arrays.copyOfRange(data, 2, data.length);
                return answer(tlv("77", tlv("82", hex(AIP)), tlv("94", hex(AFL))));
            case 0xEA:
                return relayResistance(data);
            case 0xB2:
                int record = apdu[2] & 0xFF;
                boolean found = (apdu[3] & 0xFF) >> 3 == 1 && record >= 1 && record <= records.length;
                return found ? answer(records[record - 1]) : hex("6A83");
            case 0xAE:
                return generateAc(apdu[2] & 0xFF, data);
            default:
                return hex("6D00");
        }
    }

    private byte[] select(byte[] name) {
        if (Arrays.equals(name, PPSE_NAME.getBytes(StandardCharsets.US_ASCII))) {
            byte[] entry = ppse == Ppse.LISTED && secondFamily ? tlv("61", tlv("4F", hex(SECOND_AID)),
                    tlv("87", hex("01")), tlv("9F2A", hex("06"))) : ppse == Ppse.LISTED ? tlv("61", tlv("4F", hex(AID)), tlv("50", text("STAND-IN CARD")),
                    tlv("87", hex("01")), tlv("9F2A", hex("02"))) : new byte[0];
            return ppse == Ppse.NONE ? hex("6A82") : answer(tlv("6F", tlv("84", name), tlv("A5", tlv("BF0C", entry))));
        }
        if (secondFamily && Arrays.equals(name, hex(SECOND_AID))) {
            records = new byte[][] {tlv("70", tlv("5A", hex(PAN + "FFFF")), tlv("5F24", hex(expired ? "200131" : "291231")),
                    tlv("5F28", hex("0124")), tlv("9F71", hex(processingRequirements)))};
            return answer(tlv("6F", tlv("84", name), tlv("A5", tlv("50", text("STAND-IN CARD")), tlv("9F38", hex(SECOND_PDOL)))));
        }
        if (secondFamily || !Arrays.equals(name, hex(AID))) {
            return hex("6A82");
        }
        records = personalise();
        terminalEntropy = null;
        return answer(tlv("6F", tlv("84", name), tlv("A5", tlv("50", text("STAND-IN CARD")), tlv("87", hex("01")),
                tlv("9F38", hex(PDOL)), tlv("5F2D", text("en")))));
    }

    /** The card's records (SFI 1), with its certificates: record 1 is signed for offline data authentication. */
    private byte[][] personalise() {
        byte[] first = tlv("70", tlv("5A", hex(PAN + "FFFF")), tlv("5F24", hex(expired ? "200131" : "291231")),
                tlv("5F25", hex("200101")), tlv("5F34", hex("01")), tlv("5F28", hex("0124")), tlv("9F07", hex("FF00")),
                tlv("8C", hex(CDOL1)), tlv("8E", hex("00000000000000001F03")), tlv("9F0D", hex("0000000000")),
                tlv("9F0E", hex("0000000000")), tlv("9F0F", hex("0000000000")),
                tlv("57", hex(PAN + "D29122010000000000")), tlv("9F08", hex("0002")), tlv("9F42", hex("0124")),
                tlv("9F4A", hex("82")));
        byte[][] issuer = certificate(Keys.CA, hex("02" + PAN.substring(0, 6) + "FF" + "1249" + "000001" + "0101" + "80" + "03"),
                Keys.ISSUER, new byte[0]);
        byte[] staticData = join(TlvParser.parse(ByteString.of(first), null).get(0).getValue().toArray(), hex(AIP));
        byte[][] icc = certificate(Keys.ISSUER, hex("04" + PAN + "FFFF" + "1249" + "000001" + "0101" + "60" + "03"),
                Keys.ICC, staticData);
        return new byte[][] {first,
                tlv("70", tlv("8F", hex(CA_INDEX)), tlv("90", issuer[0]), tlv("92", issuer[1]), tlv("9F32", issuer[2])),
                tlv("70", tlv("9F46", icc[0]), tlv("9F47", icc[2]), tlv("9F48", icc[1]))};
    }

    /** Certificate of a public key: 6A, fields, the key's leading bytes, SHA-1 (fields, key, remainder, exponent, extra), BC. */
    private static byte[][] certificate(RSAPrivateKey signer, byte[] fields, RSAPrivateKey subject, byte[] extra) {
        int size = (signer.getModulus().bitLength() + 7) / 8;
        int room = size - fields.length - 22;
        byte[] modulus = bytes(subject.getModulus(), (subject.getModulus().bitLength() + 7) / 8);
        byte[] inCertificate = Arrays.copyOf(modulus, room);
        byte[] remainder = Arrays.copyOfRange(modulus, room, modulus.length);
        byte[] exponent = {1, 0, 1};
        byte[] hash = sha1(join(fields, inCertificate, remainder, exponent, extra));
        return new byte[][] {sign(signer, join(hex("6A"), fields, inCertificate, hash, hex("BC"))), remainder, exponent};
    }

    /** The second family's GET PROCESSING OPTIONS: its decision and cryptogram over the PDOL data, its AFL and track data. */
    private byte[] processingOptions(byte[] pdol) {
        byte[] counter = {0, (byte) ++atc};
        int cid = decision == Decision.APPROVE ? 0x40 : decision == Decision.ONLINE ? 0x80 : 0x00;
        byte[] cryptogram = Arrays.copyOf(mac(join(pdol, counter, new byte[] {(byte) cid})), 8);
        return answer(tlv("77", tlv("9F27", new byte[] {(byte) cid}), tlv("9F36", counter), tlv("9F26", cryptogram),
                tlv("94", hex("08010100")), tlv("57", hex(PAN + "D29122010000000000")), tlv("5F34", hex("01")),
                tlv("5F25", hex("200101")), tlv("9F08", hex("0002"))));
    }

    private byte[] relayResistance(byte[] entropy) {
        terminalEntropy = entropy;
        deviceEntropy = new byte[4];
        random.nextBytes(deviceEntropy);
        try {
            Thread.sleep(relayDelayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer(tlv("80", deviceEntropy, hex(RELAY_TIMES)));
    }

    /** GENERATE AC: the cryptogram asked for, or less as the card decides; signed (CDA) when P1 asks for it. */
    private byte[] generateAc(int p1, byte[] cdolData) {
        int asked = p1 & 0xC0;
        int cid = asked == 0x00 || decision == Decision.DECLINE ? 0x00
                : asked == 0x80 || decision == Decision.ONLINE ? 0x80 : 0x40;
        byte[] counter = {(byte) (++atc >> 8), (byte) atc};
        byte[] cryptogram = Arrays.copyOf(mac(join(cdolData, counter, new byte[] {(byte) cid})), 8);
        byte[] cidTlv = tlv("9F27", new byte[] {(byte) cid});
        byte[] atcTlv = tlv("9F36", counter);
        byte[] iadTlv = tlv("9F10", hex("0110A00003220000"));
        if ((p1 & 0x10) == 0) {
            return answer(tlv("77", cidTlv, atcTlv, tlv("9F26", cryptogram), iadTlv));
        }
        byte[] hash = sha1(join(pdolData, cdolData, cidTlv, atcTlv, iadTlv));
        byte[] number = new byte[8];
        random.nextBytes(number);
        byte[] dynamic = join(new byte[] {8}, number, new byte[] {(byte) cid}, cryptogram, hash,
                terminalEntropy != null ? join(terminalEntropy, deviceEntropy, hex(RELAY_TIMES)) : new byte[0]);
        byte[] head = join(hex("0501"), new byte[] {(byte) dynamic.length}, dynamic);
        byte[] padding = new byte[96 - 22 - head.length];
        Arrays.fill(padding, (byte) 0xBB);
        byte[] unpredictableNumber = Arrays.copyOfRange(cdolData, CDOL1_UNPREDICTABLE_NUMBER, CDOL1_UNPREDICTABLE_NUMBER + 4);
        byte[] signature = sign(Keys.ICC, join(hex("6A"), head, padding, sha1(join(head, padding, unpredictableNumber)),
                hex("BC")));
        if (tamperedSignature) {
            signature[10] ^= 1;
        }
        return answer(tlv("77", cidTlv, atcTlv, tlv("9F4B", signature), iadTlv));
    }

    private byte[] mac(byte[] data) {
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(acKey, "HmacSHA256"));
            return hmac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] answer(byte[] data) {
        return join(data, hex("9000"));
    }

    private static byte[] tlv(String tag, byte[]... value) {
        return TagValues.tlv(Integer.parseInt(tag, 16), ByteString.of(join(value))).toArray();
    }

    private static byte[] hex(String hex) {
        return ByteString.fromHex(hex).toArray();
    }

    private static byte[] text(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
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

    private static byte[] sign(RSAPrivateKey signer, byte[] data) {
        return bytes(new BigInteger(1, data).modPow(signer.getPrivateExponent(), signer.getModulus()), data.length);
    }
}
