package com.lanbevik.base.network

/**
 * Defaults leave response decryption disabled. With encryptedEnvelope the body is a JSON envelope
 * {"encrypted", "nonce", "data"} decrypted with AES-GCM; otherwise the whole body is Base64 AES
 * ciphertext decrypted with transformation.
 */
data class ResponseDecryptionConfig(
    val enabled: Boolean = false,
    val encryptedEnvelope: Boolean = true,
    val aesKey: String = "",
    val transformation: String = "AES/ECB/PKCS5Padding",
)
