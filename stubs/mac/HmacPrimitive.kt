// Stand-in for Tink's HMAC primitive: a MAC over data, keyed by an HMAC key.
package mac

import com.google.crypto.tink.mac.HmacKey
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HmacPrimitive(private val key: HmacKey) {
    /**
     * Unlike Tink, this returns the full MAC, with no output prefix and no truncation to the key's
     * tag size.
     */
    fun computeMac(data: ByteArray): ByteArray =
        Mac.getInstance(key.algorithm).run {
            init(SecretKeySpec(key.keyBytes, key.algorithm))
            doFinal(data)
        }
}
