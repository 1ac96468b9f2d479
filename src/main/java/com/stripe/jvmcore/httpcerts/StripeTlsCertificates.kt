package com.stripe.jvmcore.httpcerts

/**
 * The root certificates whose public keys the pinner accepts for the SDK's hosts: OkHttp pins, the SHA-256 of each
 * root's SubjectPublicKeyInfo (as in /etc/ssl/certs).
 */
enum class StripeTlsCertificates(val pin: String) {
    ISRG_ROOT_X1("sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M="),
    DIGICERT_GLOBAL_ROOT_G2("sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="),
    AMAZON_ROOT_CA_1("sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="),
}
