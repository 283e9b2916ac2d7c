/*
 * Stand-in for the app's backend server: the in-memory records it keeps and the JSON helpers it
 * answers with. The app's real server can't be had, so tests and the launcher talk to this one
 * (see PindouBackend).
 */
package com.lanbevik.pindou.success.backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** A business failure: answered as the envelope {"code": code, "msg": message}. */
internal class ApiError(val code: Int, message: String, val httpStatus: Int = 200) : RuntimeException(message)

internal fun fail(message: String, code: Int = 400): Nothing = throw ApiError(code, message)

internal fun notFound(message: String): Nothing = throw ApiError(404, message)

/** JSON objects are plain ordered maps; null values are left out when written. */
internal fun obj(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)

internal fun Map<String, Any?>.str(key: String): String? = this[key] as? String

internal fun Map<String, Any?>.long(key: String): Long? = when (val value = this[key]) {
    is Number -> value.toLong()
    is String -> value.toLongOrNull()
    else -> null
}

internal fun Map<String, Any?>.int(key: String): Int? = long(key)?.toInt()

internal fun Map<String, Any?>.bool(key: String): Boolean? = this[key] as? Boolean

internal fun Map<String, Any?>.strings(key: String): List<String> =
    (this[key] as? List<*>)?.mapNotNull { it as? String } ?: emptyList()

internal fun Map<String, Any?>.longs(key: String): List<Long> =
    (this[key] as? List<*>)?.mapNotNull { (it as? Number)?.toLong() } ?: emptyList()

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.objects(key: String): List<Map<String, Any?>> =
    (this[key] as? List<*>)?.mapNotNull { it as? Map<String, Any?> } ?: emptyList()

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.child(key: String): Map<String, Any?>? = this[key] as? Map<String, Any?>

private val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

internal fun LocalDateTime.text(): String = format(DATE_TIME)

internal fun now(): LocalDateTime = LocalDateTime.now().withNano(0)

internal fun today(): String = LocalDate.now().toString()

internal class User(val id: Long, var nickname: String) {
    var phone = ""
    var countryCode = "86"
    var avatarUrl: String? = null
    var gender: Int? = null
    var birthday: String? = null
    var vipType = 0
    var vipExpiresAt: LocalDateTime? = null
    var beans = 0L
    var totalRecharged = 0L
    var totalGifted = 0L
    var totalConsumed = 0L
    var registerMethod = ""
    var lastLoginMethod = ""
    var deviceType = ""
    var deviceBrand = ""
    /** "provider:openid" of each linked third-party account. */
    val oauthIds = mutableSetOf<String>()

    fun isVip(): Boolean = vipExpiresAt?.isAfter(now()) == true
}

internal class PhoneCode(val code: String, val sentAt: LocalDateTime, val expiresAt: LocalDateTime)

internal class StoredObject(val bytes: ByteArray, val contentType: String)

internal class Category(val id: Long, val name: String, val sortOrder: Int) {
    var coverUrl = ""
}

internal class Tag(val id: Long, val name: String, val sortOrder: Int)

internal class Work(val id: Long, val userId: Long) {
    var title = ""
    var description = ""
    var coverUrl = ""
    var workType = 2
    var sourceType = 1
    var unlockPrice = 0
    var beadCount = 0
    var baseLikes = 0
    val likers = mutableSetOf<Long>()
    var viewCount = 0
    var allowRemix = true
    var allowRelax = true
    var allowCommercial = true
    var originalAuthor = ""
    var isAuthorized: Boolean? = null
    var authProofUrl = ""
    var tags = ""
    /** 1 pending review, 2 published, 3 rejected, 4 taken down (the app's labels). */
    var status = 1
    var publishedAt: LocalDateTime? = null
    var createdAt: LocalDateTime = now()
    var categoryIds: List<Long> = emptyList()
    var files: List<Map<String, Any?>> = emptyList()
    var pattern: Map<String, Any?>? = null

    val likeCount: Int get() = baseLikes + likers.size
}

internal class LikeRecord(val id: Long, val userId: Long, val workId: Long, val at: LocalDateTime)

internal class BrowseRecord(val id: Long, val userId: Long, val workId: Long, var at: LocalDateTime)

internal class HotKeyword(val keyword: String, var count: Int, var lastAt: LocalDateTime)

internal class Wish(val id: Long, val userId: Long, val content: String, val imageUrl: String) {
    /** 1 waiting, 2 realized. */
    var status = 1
    var pinnedAt: LocalDateTime? = null
    val supporters = mutableMapOf<Long, String>() // user id -> date supported
    val createdAt: LocalDateTime = now()
}

internal class RealizedWish(val id: Long, val workId: Long, val wishId: Long, val activeDate: String) {
    val createdAt: LocalDateTime = now()
}

internal class Message(val id: Long, val userId: Long, val type: Int, val title: String, val content: String) {
    /** 1 unread, 2 read. */
    var status = 1
    var actorId: Long? = null
    var workId: Long? = null
    var auditStatus: Int? = null
    var auditContent = ""
    var auditCategory = ""
    var feedbackId: Long? = null
    val createdAt: LocalDateTime = now()
}

internal class Feedback(
    val id: Long,
    val number: String,
    val userId: Long,
    val category: String,
    val content: String,
    val imageUrls: List<String>,
    val contact: String,
) {
    var status = 0
    var adminReply = ""
    val createdAt: LocalDateTime = now()
}

internal class Report(
    val id: Long,
    val userId: Long,
    val workId: Long,
    val type: String,
    val content: String,
    val contact: String,
) {
    /** 1 pending, 2 accepted, 3 withdrawn (the values ReportData reads). */
    var status = 1
    val createdAt: LocalDateTime = now()
    var updatedAt: LocalDateTime = createdAt
}

internal class TaskConfig(
    val id: Long,
    val code: String,
    val name: String,
    val type: String,
    val rewardType: String,
    val rewardAmount: Long,
    val dailyLimit: Int,
    val requiredProgress: Int,
    val description: String,
)

/** One user's record of one task on one day. */
internal class TaskDay {
    var progress = 0
    var completed = 0
}

internal class TaskClaim(
    val token: String,
    val userId: Long,
    val taskCode: String,
    val targetDate: String,
    val expiresAt: LocalDateTime,
)

internal class SignIn(val date: String, val makeup: Boolean)

internal class LedgerEntry(
    val id: Long,
    val userId: Long,
    val change: Long,
    val balanceAfter: Long,
    val type: Int,
    val description: String,
) {
    val createdAt: LocalDateTime = now()
}

internal class VipPackage(
    val id: Long,
    val name: String,
    val originalPrice: Int,
    val currentPrice: Int,
    val label: String,
    val days: Long,
    val vipType: Int,
)

internal class BeanPackage(val id: Long, val name: String, val price: Int, val baseBeans: Long, val bonusBeans: Long, val label: String)

internal class PaymentOrder(
    val id: Long,
    val orderId: String,
    val userId: Long,
    val productType: String,
    val productId: Long,
    val productName: String,
    val productValue: Long,
    val amount: Int,
    val payMethod: String,
    val payChannel: String,
    val paySource: String,
    val deviceType: String,
) {
    /** pending, paid or cancelled. */
    var status = "pending"
    var tradeNo = ""
    var payTime: LocalDateTime? = null
    val createdAt: LocalDateTime = now()
    var updatedAt: LocalDateTime = createdAt
}

internal class Partner(
    val id: Long,
    val name: String,
    val bodyType: String,
    val sourceImageUrl: String,
    val isHot: Boolean,
    val beanPrice: Long,
    val size: Int,
) {
    val isFree: Boolean get() = beanPrice == 0L
}

internal class ChibiTask(val id: Long, val userId: Long, val originalUrl: String, val originalKey: String, val removeBackground: Boolean) {
    /** processing, then succeeded once it has been looked at (see BackendRoutes). */
    var status = "processing"
    var generatedUrl = ""
    val createdAt: LocalDateTime = now()
}

internal class CloudDraft(val id: Long, val userId: Long, var clientDraftId: String) {
    var fields: Map<String, Any?> = emptyMap()
    val createdAt: LocalDateTime = now()
    var updatedAt: LocalDateTime = createdAt
}

internal class MemberApplication(
    val id: String,
    val userId: Long,
    val platform: Int,
    val workLink: String,
    val screenshots: List<String>,
) {
    /** 0 under review, 1 approved, 2 rejected. */
    var status = 0
    /** In seconds, as the app's records read it. */
    val createdAt: Long = System.currentTimeMillis() / 1000
}

/** One user's feature usage counts, by feature type, for the day in [date]. */
internal class FeatureUsage(val id: Long, val userId: Long) {
    var date = today()
    val used = mutableMapOf<String, Int>()
    var enterEditorBonus = 0
    val createdAt: LocalDateTime = now()
    var updatedAt: LocalDateTime = createdAt
}

internal class Sound(
    val id: Long,
    val title: String,
    val description: String,
    val coverUrl: String,
    val audioUrl: String,
    val requiresVip: Boolean,
    val price: Int,
    val tags: String,
)
