package com.s.dz

/** The bytes of a hex string ("E0F8C8" → E0 F8 C8); an odd length or a non-hex digit is refused. */
fun String.Dashboard(): ByteArray {
    require(length % 2 == 0) { "odd hex length: $this" }
    return ByteArray(length / 2) { Integer.parseInt(substring(it * 2, it * 2 + 2), 16).toByte() }
}
