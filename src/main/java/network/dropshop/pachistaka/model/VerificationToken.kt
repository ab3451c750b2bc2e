/*
 * Carries a numeric code, a token string and a status string.
 */
package network.dropshop.pachistaka.model

data class VerificationToken(
        val code: Int,
        val token: String,
        val status: String
)
