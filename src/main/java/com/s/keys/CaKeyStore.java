package com.s.keys;

import com.s.bytes.ByteString;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The certification authority public keys the terminal holds, by RID and key index, with the
 * issuer certificates revoked under each key (by serial number).
 */
public final class CaKeyStore {
    private final Map<String, CaPublicKey> keys = new HashMap<>();
    private final Set<String> revoked = new HashSet<>();

    /** Keys are filed under the RID: the first five bytes of the RID or AID given. */
    private static String id(byte[] rid, byte[] index) {
        return ByteString.of(rid).slice(0, Math.min(5, rid.length)).toHex() + ByteString.of(index).toHex();
    }

    public void add(byte[] rid, CaPublicKey key) {
        keys.put(id(rid, key.index()), key);
    }

    public void revoke(byte[] rid, byte[] index, byte[] serial) {
        revoked.add(id(rid, index) + ByteString.of(serial).toHex());
    }

    public boolean contains(byte[] rid, byte[] index) {
        return keys.containsKey(id(rid, index));
    }

    public CaPublicKey findKey(byte[] rid, byte[] index) {
        return keys.get(id(rid, index));
    }

    public boolean isRevoked(byte[] rid, byte[] index, byte[] serial) {
        return revoked.contains(id(rid, index) + ByteString.of(serial).toHex());
    }
}
