/*
 * Signs requests, derives keys and encrypts or decrypts payloads with AES, with a fresh Cipher,
 * Mac or digest made on each call and no shared state. apiSignature HMACs newline-joined request
 * fields. generateSignature and generateKey drop the three encrypted_* keys, sort the rest and MD5
 * the joined string. The key from generateKey fits encryptGcm, which emits the IV followed by the
 * ciphertext. Both decrypt methods hide failures.
 */
package com.lanbevik.base.network

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 加密工具，用于生成 encrypted_* 参数及数据解密
 */
object EncryptionHelper {

    private const val ALGORITHM = "AES"
    private const val GCM_TRANSFORMATION = "AES/GCM/NoPadding"
    private const val GCM_IV_LENGTH = 12
    private const val GCM_TAG_LENGTH = 16
    private const val HMAC_SHA256 = "HmacSHA256"

    fun apiSignature(
        secret: String,
        method: String,
        path: String,
        canonicalQuery: String,
        timestamp: String,
        nonce: String,
        body: ByteArray
    ): String {
        // Field order is fixed, so the server must join the same six values in the same order; an
        // empty body still adds the hex SHA-256 of zero bytes.
        val payload = listOf(
            method.uppercase(Locale.ROOT),
            path,
            canonicalQuery,
            timestamp,
            nonce,
            sha256Hex(body)
        ).joinToString("\n")
        val mac = Mac.getInstance(HMAC_SHA256)
        // The secret's UTF-8 bytes serve directly as the HMAC key.
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), HMAC_SHA256))
        return mac.doFinal(payload.toByteArray(Charsets.UTF_8)).toHex()
    }

    fun decryptAesGcmEnvelope(key: String, nonceBase64: String, ciphertextBase64: String): String {
        // Blank input returns an empty string before any decoding.
        if (key.isBlank() || nonceBase64.isBlank() || ciphertextBase64.isBlank()) return ""
        // Any failure, such as bad Base64, a key that is not 16, 24 or 32 UTF-8 bytes, or a tag
        // mismatch, also gives an empty string.
        return runCatching {
            val nonce = Base64.decode(nonceBase64, Base64.DEFAULT)
            val data = Base64.decode(ciphertextBase64, Base64.DEFAULT)
            val cipher = Cipher.getInstance(GCM_TRANSFORMATION)
            val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM)
            // A 16-byte tag is 128 bits, and the decoded data must end with it.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, GCMParameterSpec(GCM_TAG_LENGTH * 8, nonce))
            String(cipher.doFinal(data), Charsets.UTF_8)
        }.getOrDefault("")
    }

    /**
     * 解密 Base64 编码的 AES 密文，失败时返回原文。
     */
    fun decryptBase64Aes(
        content: String,
        key: String,
        transformation: String
    ): String {
        if (content.isBlank() || key.isBlank()) return content
        return runCatching {
            val cipher = Cipher.getInstance(transformation)
            val secret = SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM)
            // No IV is passed, so a transformation that needs one throws here and the original
            // content is returned.
            cipher.init(Cipher.DECRYPT_MODE, secret)
            val decoded = Base64.decode(content, Base64.NO_WRAP)
            String(cipher.doFinal(decoded), Charsets.UTF_8)
        }.getOrElse { content }
    }

    fun encryptGcm(data: String, key: ByteArray): String {
        val cipher = Cipher.getInstance(GCM_TRANSFORMATION)
        // 随机 IV，随密文一起输出在前 12 字节
        val iv = ByteArray(GCM_IV_LENGTH)
        SecureRandom().nextBytes(iv)
        val spec = GCMParameterSpec(GCM_TAG_LENGTH * 8, iv)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, ALGORITHM), spec)
        val encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        // For example, 5 bytes of UTF-8 data give 12 IV bytes plus 5 cipher bytes plus a 16-byte
        // tag, so 33 bytes before Base64.
        val result = ByteArray(iv.size + encrypted.size)
        System.arraycopy(iv, 0, result, 0, iv.size)
        System.arraycopy(encrypted, 0, result, iv.size, encrypted.size)
        return Base64.encodeToString(result, Base64.NO_WRAP)
    }

    fun generateSignature(data: String, params: Map<String, String>, timestamp: Long): String {
        // Keys are skipped without regard to case but sorted case-sensitively, so {b=2, A=1,
        // encrypted_data=x} joins as "A=1&b=2".
        val sortedParams = params
            .filter { !it.key.equals("encrypted_data", ignoreCase = true) }
            .filter { !it.key.equals("encrypted_timestamp", ignoreCase = true) }
            .filter { !it.key.equals("encrypted_signature", ignoreCase = true) }
            .toSortedMap()
            .entries
            .joinToString("&") { "${it.key}=${it.value}" }
        // With data "d" and timestamp 5, this gives "d_A=1&b=2_5".
        val signString = "${data}_${sortedParams}_$timestamp"
        val digest = MessageDigest.getInstance("MD5").digest(signString.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    fun generateKey(params: Map<String, String>, timestamp: Long): ByteArray {
        val sortedParams = params
            .filter { !it.key.equals("encrypted_data", ignoreCase = true) }
            .filter { !it.key.equals("encrypted_timestamp", ignoreCase = true) }
            .filter { !it.key.equals("encrypted_signature", ignoreCase = true) }
            .toSortedMap()
            .entries
            .joinToString("&") { "${it.key}=${it.value}" } + "&timestamp=$timestamp"
        val digest = MessageDigest.getInstance("MD5").digest(sortedParams.toByteArray())
        // An MD5 digest is 16 bytes, so the whole digest becomes an AES-128 key.
        return digest.copyOfRange(0, 16)
    }

    private fun sha256Hex(bytes: ByteArray) =
        MessageDigest.getInstance("SHA-256").digest(bytes).toHex()

    /**
     * Each byte becomes two lowercase hex digits, even when it is negative.
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }
}
