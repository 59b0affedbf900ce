// Stand-in for Tink's HMAC key: its key bytes and HMAC algorithm.
package com.google.crypto.tink.mac

class HmacKey(@JvmField val keyBytes: ByteArray, @JvmField val algorithm: String) : com.google.crypto.tink.Key()
