// Stand-in for the credential manager's Play-services status codes worth a retry: network error (7), internal error (8).
package credentials

object RetryableStatusCodes {
    @JvmField val codes = setOf(7, 8)
}
