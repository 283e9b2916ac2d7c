/*
 * Stand-in for the app's backend server: its in-memory state, the rules that change it and the
 * JSON each record is answered as. The app's real server can't be had (see PindouBackend).
 */
package com.lanbevik.pindou.success.backend

import java.time.Instant
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

internal class BackendState {
    lateinit var baseUrl: String
    val ossHost: String get() = baseUrl + PindouBackend.OSS_PATH

    /** Upload credentials are signed with this per-run secret and checked by the upload host. */
    private val secret = UUID.randomUUID().toString()
    val accessId = "pindou-standin-oss"

    private val counters = mutableMapOf<String, Long>()

    /** The app config's splash ad switch (PindouBackend.setSplashAdEnabled), off unless test code turns it on. */
    var splashAdEnabled = false

    /** The app release published last (PindouBackend.publishRelease): version and download URL; none at start. */
    var latestRelease: Pair<String, String>? = null

    val users = linkedMapOf<Long, User>()
    val tokens = mutableMapOf<String, Long>()
    val phoneCodes = mutableMapOf<String, PhoneCode>()
    val objects = mutableMapOf<String, StoredObject>()
    val categories = mutableListOf<Category>()
    val tags = mutableListOf<Tag>()
    val works = linkedMapOf<Long, Work>()
    val likes = mutableListOf<LikeRecord>()
    val browses = mutableListOf<BrowseRecord>()
    val hotKeywords = linkedMapOf<String, HotKeyword>()
    val wishes = linkedMapOf<Long, Wish>()
    val realizedWishes = linkedMapOf<Long, RealizedWish>()
    /** User id -> the highest realized wish id the user has seen. */
    val realizedSeen = mutableMapOf<Long, Long>()
    val messages = linkedMapOf<Long, Message>()
    val feedbacks = linkedMapOf<Long, Feedback>()
    val reports = linkedMapOf<Long, Report>()
    val tasks = mutableListOf<TaskConfig>()
    val taskDays = mutableMapOf<String, TaskDay>()
    val taskClaims = mutableMapOf<String, TaskClaim>()
    val signIns = mutableMapOf<Long, MutableList<SignIn>>()
    val ledger = mutableListOf<LedgerEntry>()
    val vipPackages = mutableListOf<VipPackage>()
    val beanPackages = mutableListOf<BeanPackage>()
    val orders = linkedMapOf<String, PaymentOrder>()
    val partners = mutableListOf<Partner>()
    val unlockedPartners = mutableSetOf<Pair<Long, Long>>()
    val selectedPartner = mutableMapOf<Long, Long>()
    val chibiTasks = linkedMapOf<Long, ChibiTask>()
    val drafts = linkedMapOf<Long, CloudDraft>()
    val memberActivities = mutableListOf<Map<String, Any?>>()
    val memberApplications = mutableListOf<MemberApplication>()
    val featureUsages = mutableMapOf<Long, FeatureUsage>()
    val sounds = mutableListOf<Sound>()
    val banners = mutableListOf<Map<String, Any?>>()
    val vipReviews = mutableListOf<Map<String, Any?>>()
    val vipShowcases = mutableListOf<Map<String, Any?>>()
    val attributionEvents = mutableListOf<Map<String, Any?>>()

    fun nextId(kind: String): Long = ((counters[kind] ?: 0L) + 1).also { counters[kind] = it }

    fun ossUrl(key: String): String = "$ossHost/$key"

    fun sign(text: String): String = PindouBackend.hmac(secret, text)

    fun phoneKey(countryCode: String, phone: String): String = "${countryCode.ifBlank { "86" }}-$phone"

    // ---- accounts ----

    fun newUser(nickname: String, method: String): User {
        // Ids taken by dev-login accounts are skipped.
        var id = nextId("user")
        while (users.containsKey(id)) id = nextId("user")
        val user = User(id, nickname)
        user.registerMethod = method
        users[user.id] = user
        featureUsages[user.id] = FeatureUsage(nextId("usage"), user.id)
        notify(user.id, TYPE_NOTICE, "欢迎来到拼豆", "欢迎加入！去作品广场找找喜欢的图纸，开始你的第一件拼豆作品吧。")
        return user
    }

    fun issueToken(user: User): String {
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.id
        return token
    }

    /** Checks and uses up a phone code; a wrong or expired code fails with a plain error code. */
    fun consumePhoneCode(countryCode: String, phone: String, code: String) {
        val key = phoneKey(countryCode, phone)
        val sent = phoneCodes[key] ?: fail("请先获取验证码", 1001)
        if (sent.expiresAt.isBefore(now())) {
            phoneCodes.remove(key)
            fail("验证码已过期，请重新获取", 1002)
        }
        if (sent.code != code.trim()) fail("验证码错误", 1003)
        phoneCodes.remove(key)
    }

    fun draftLimit(user: User): Int = if (user.isVip()) 100 else 3

    // ---- beans ----

    /** Adds beans (type 1 recharge, 2 reward) or takes them (type 3); taking more than the balance gives 10002. */
    fun changeBeans(user: User, change: Long, type: Int, description: String) {
        if (change < 0 && user.beans + change < 0) fail("拼豆余额不足", BEAN_BALANCE_INSUFFICIENT)
        user.beans += change
        when (type) {
            1 -> user.totalRecharged += change
            2 -> user.totalGifted += change
            3 -> user.totalConsumed -= change
        }
        ledger += LedgerEntry(nextId("ledger"), user.id, change, user.beans, type, description)
    }

    // ---- payments ----

    fun payOrder(orderId: String) {
        val order = orders[orderId] ?: throw IllegalArgumentException("no order $orderId")
        check(order.status == "pending") { "order $orderId is ${order.status}, not pending" }
        val user = users.getValue(order.userId)
        order.status = "paid"
        order.payTime = now()
        order.updatedAt = now()
        order.tradeNo = (if (order.payMethod == "wechat") "42000" else "2025") + Random.nextLong(1_000_000_000L, 9_999_999_999L)
        when (order.productType) {
            "vip" -> {
                val pack = vipPackages.first { it.id == order.productId }
                val from = user.vipExpiresAt?.takeIf { it.isAfter(now()) } ?: now()
                user.vipExpiresAt = from.plusDays(pack.days)
                user.vipType = pack.vipType
                notify(user.id, TYPE_NOTICE, "会员开通成功", "你已开通${pack.name}，有效期至 ${user.vipExpiresAt!!.text()}。")
            }
            else -> {
                changeBeans(user, order.productValue, 1, "充值 ${order.productName}")
                notify(user.id, TYPE_NOTICE, "拼豆充值成功", "${order.productValue} 拼豆已到账。")
            }
        }
    }

    // ---- works ----

    fun reviewWork(workId: Long, approved: Boolean, reason: String) {
        val work = works[workId] ?: throw IllegalArgumentException("no work $workId")
        work.status = if (approved) 2 else 3
        if (approved && work.publishedAt == null) work.publishedAt = now()
        val message = notify(
            work.userId,
            TYPE_AUDIT,
            if (approved) "作品审核通过" else "作品审核未通过",
            if (approved) "你的作品《${work.title}》已发布。" else "你的作品《${work.title}》未通过审核。",
        )
        message.workId = work.id
        message.auditStatus = if (approved) AUDIT_APPROVED else AUDIT_REJECTED
        message.auditContent = reason
        message.auditCategory = "work"
    }

    /** Published works, newest first, or in a stable shuffled order when a random seed is given. */
    fun publishedWorks(randomSeed: String?): List<Work> {
        val published = works.values.filter { it.status == 2 }.sortedByDescending { it.publishedAt }
        return if (randomSeed.isNullOrEmpty()) published else published.shuffled(Random(randomSeed.hashCode()))
    }

    fun visibleWork(id: Long, viewer: User?): Work {
        val work = works[id]
        if (work == null || (work.status != 2 && work.userId != viewer?.id)) notFound("作品不存在或已下架")
        return work
    }

    // ---- feature usage ----

    fun usageOf(user: User): FeatureUsage {
        val usage = featureUsages.getOrPut(user.id) { FeatureUsage(nextId("usage"), user.id) }
        if (usage.date != today()) {
            // Every limit here resets daily.
            usage.used.clear()
            usage.enterEditorBonus = 0
            usage.date = today()
            usage.updatedAt = now()
        }
        return usage
    }

    fun featureLimit(feature: String, usage: FeatureUsage): Int =
        FEATURE_LIMITS.getValue(feature) + if (feature == "enter_editor") usage.enterEditorBonus else 0

    // ---- messages ----

    fun notify(userId: Long, type: Int, title: String, content: String): Message {
        val message = Message(nextId("message"), userId, type, title, content)
        messages[message.id] = message
        return message
    }

    // ---- JSON ----

    fun userJson(user: User): Map<String, Any?> {
        val vip = user.isVip()
        return obj(
            "id" to user.id,
            "phone" to user.phone,
            "country_code" to user.countryCode,
            "nickname" to user.nickname,
            "avatar_url" to user.avatarUrl,
            "pending_nickname" to "",
            "pending_avatar_url" to "",
            "nickname_audit_status" to 0,
            "avatar_audit_status" to 0,
            "gender" to user.gender,
            "birthday" to user.birthday,
            "is_vip" to vip,
            "vip_type" to if (vip) user.vipType else 0,
            "vip_expired_at" to user.vipExpiresAt?.text(),
            "bean_balance" to user.beans,
            "cloud_draft_limit" to draftLimit(user),
            "status" to 1,
            "register_method" to user.registerMethod,
            "last_login_method" to user.lastLoginMethod,
            "device_type" to user.deviceType,
            "device_brand" to user.deviceBrand,
        )
    }

    fun authorJson(userId: Long): Map<String, Any?>? = users[userId]?.let {
        obj("id" to it.id, "nickname" to it.nickname, "avatar_url" to it.avatarUrl.orEmpty())
    }

    fun categoryJson(category: Category): Map<String, Any?> = obj(
        "id" to category.id,
        "name" to category.name,
        "cover_url" to category.coverUrl,
        "sort_order" to category.sortOrder,
        "status" to 1,
        "work_count" to works.values.count { it.status == 2 && category.id in it.categoryIds }.toLong(),
    )

    fun workJson(work: Work, viewer: User?): Map<String, Any?> = obj(
        "id" to work.id,
        "user_id" to work.userId,
        "title" to work.title,
        "description" to work.description,
        "cover_url" to work.coverUrl,
        "work_type" to work.workType,
        "source_type" to work.sourceType,
        "unlock_price" to work.unlockPrice,
        "bead_count" to work.beadCount,
        "like_count" to work.likeCount,
        "collect_count" to 0,
        "comment_count" to 0,
        "view_count" to work.viewCount,
        "is_liked" to (viewer != null && viewer.id in work.likers),
        "allow_remix" to work.allowRemix,
        "allow_relax" to work.allowRelax,
        "tags" to work.tags,
        "status" to work.status,
        "published_at" to work.publishedAt?.text(),
        "created_at" to work.createdAt.text(),
        "categories" to categories.filter { it.id in work.categoryIds }.map { categoryJson(it) },
        "files" to work.files,
        "pattern" to work.pattern,
        "author" to authorJson(work.userId),
    )

    fun workBriefJson(workId: Long?): Map<String, Any?>? = workId?.let { works[it] }?.let {
        obj("id" to it.id, "title" to it.title, "cover_url" to it.coverUrl)
    }

    fun wishJson(wish: Wish, viewer: User?): Map<String, Any?> = obj(
        "id" to wish.id,
        "user_id" to wish.userId,
        "content" to wish.content,
        "image_url" to wish.imageUrl,
        "status" to wish.status,
        "support_count" to wish.supporters.size,
        "is_supported" to (viewer != null && viewer.id in wish.supporters),
        "is_pinned" to (wish.pinnedAt != null),
        "pinned_at" to wish.pinnedAt?.text(),
        "wish_date" to wish.createdAt.toLocalDate().toString(),
        "created_at" to wish.createdAt.text(),
        "author" to authorJson(wish.userId),
    )

    fun realizedWishJson(realized: RealizedWish, viewer: User?): Map<String, Any?> = obj(
        "id" to realized.id,
        "work_id" to realized.workId,
        "wish_id" to realized.wishId,
        "is_active" to (realized.activeDate >= today()),
        "active_date" to realized.activeDate,
        "expires_at" to "${LocalDate.parse(realized.activeDate).plusDays(1)} 00:00:00",
        "created_at" to realized.createdAt.text(),
        "work" to works[realized.workId]?.let { workJson(it, viewer) },
        "wish" to wishes[realized.wishId]?.let { wishJson(it, viewer) },
    )

    fun messageJson(message: Message): Map<String, Any?> = obj(
        "id" to message.id,
        "user_id" to message.userId,
        "message_type" to message.type,
        "status" to message.status,
        "title" to message.title,
        "content" to message.content,
        "actor_user_id" to message.actorId,
        "work_id" to message.workId,
        "audit_status" to message.auditStatus,
        "audit_content" to message.auditContent,
        "audit_category" to message.auditCategory,
        "feedback_id" to message.feedbackId,
        "created_at" to message.createdAt.text(),
        "actor" to message.actorId?.let { authorJson(it) },
        "work" to workBriefJson(message.workId),
        "feedback" to message.feedbackId?.let { feedbacks[it] }?.let {
            obj(
                "id" to it.id,
                "feedback_no" to it.number,
                "category" to it.category,
                "content" to it.content,
                "image_urls" to it.imageUrls,
                "admin_reply" to it.adminReply,
            )
        },
    )

    fun feedbackJson(feedback: Feedback): Map<String, Any?> = obj(
        "id" to feedback.id,
        "feedback_no" to feedback.number,
        "user_id" to feedback.userId,
        "category" to feedback.category,
        "content" to feedback.content,
        "image_urls" to feedback.imageUrls,
        "contact" to feedback.contact,
        "status" to feedback.status,
        "admin_reply" to feedback.adminReply,
        "created_at" to feedback.createdAt.text(),
        "updated_at" to feedback.createdAt.text(),
    )

    fun reportJson(report: Report): Map<String, Any?> = obj(
        "id" to report.id,
        "user_id" to report.userId,
        "work_id" to report.workId,
        "report_type" to report.type,
        "content" to report.content,
        "contact" to report.contact,
        "status" to report.status,
        "created_at" to report.createdAt.text(),
        "updated_at" to report.updatedAt.text(),
        "work" to workBriefJson(report.workId),
    )

    fun orderJson(order: PaymentOrder): Map<String, Any?> = obj(
        "id" to order.id,
        "user_id" to order.userId,
        "order_id" to order.orderId,
        "product_type" to order.productType,
        "product_id" to order.productId,
        "product_name" to order.productName,
        "product_value" to order.productValue,
        "amount" to order.amount,
        "paid_amount" to if (order.status == "paid") order.amount else 0,
        "status" to order.status,
        "is_renew" to false,
        "pay_method" to order.payMethod,
        "pay_channel" to order.payChannel,
        "pay_source" to order.paySource,
        "device_type" to order.deviceType,
        "trade_no" to order.tradeNo,
        "pay_time" to order.payTime?.text(),
        "finish_time" to order.payTime?.text(),
        "create_time" to order.createdAt.text(),
        "updated_at" to order.updatedAt.text(),
    )

    fun partnerJson(partner: Partner, viewer: User?): Map<String, Any?> {
        val inset = partner.size / 8
        return obj(
            "id" to partner.id,
            "name" to partner.name,
            "body_type" to partner.bodyType,
            "source_image_url" to partner.sourceImageUrl,
            "is_hot" to partner.isHot,
            "is_free" to partner.isFree,
            "bean_price" to partner.beanPrice,
            "is_unlocked" to (partner.isFree || (viewer != null && (viewer.id to partner.id) in unlockedPartners)),
            "published_version" to 1L,
            "source_width" to partner.size,
            "source_height" to partner.size,
            "preview_x" to inset,
            "preview_y" to inset,
            "preview_width" to partner.size - 2 * inset,
            "preview_height" to partner.size - 2 * inset,
        )
    }

    /** The partner's animation: one part showing the whole sprite, and four actions. */
    fun partnerAnimation(partner: Partner): Map<String, Any?> = obj(
        "schema_version" to 1,
        "canvas" to obj("width" to partner.size, "height" to partner.size),
        "parts" to listOf(
            obj(
                "id" to "body",
                "role" to "CUSTOM_PART",
                "x" to 0.0,
                "y" to 0.0,
                "width" to partner.size.toDouble(),
                "height" to partner.size.toDouble(),
                "pivot_x" to partner.size / 2.0,
                "pivot_y" to partner.size.toDouble(),
                "z_index" to 0,
                "visible" to true,
                "source_rect" to obj("x" to 0, "y" to 0, "width" to partner.size, "height" to partner.size),
            ),
        ),
        "actions" to PARTNER_ACTIONS,
        "render" to obj("pixel_art" to obj("enabled" to true, "block_size" to 1)),
    )

    fun partnerRuntime(partner: Partner?, viewer: User?): Map<String, Any?> =
        if (partner == null) obj() else obj("partner" to partnerJson(partner, viewer), "animation_data" to partnerAnimation(partner))

    fun chibiJson(task: ChibiTask): Map<String, Any?> = obj(
        "id" to task.id,
        "original_image_url" to task.originalUrl,
        "generated_image_url" to task.generatedUrl,
        "remove_background" to task.removeBackground,
        "status" to task.status,
        "error_message" to "",
        "created_at" to task.createdAt.text(),
    )

    fun draftQuota(user: User): Map<String, Any?> {
        val used = drafts.values.count { it.userId == user.id }.toLong()
        val limit = draftLimit(user)
        return obj("is_vip" to user.isVip(), "limit" to limit, "used" to used, "remaining" to (limit - used).coerceAtLeast(0))
    }

    fun draftJson(draft: CloudDraft): Map<String, Any?> = LinkedHashMap(draft.fields).apply {
        put("id", draft.id)
        put("user_id", draft.userId)
        put("client_draft_id", draft.clientDraftId)
        put("created_at", draft.createdAt.text())
        put("updated_at", draft.updatedAt.text())
    }

    fun usageJson(user: User, usedFeature: String = ""): Map<String, Any?> {
        val usage = usageOf(user)
        val config = featureConfigJson()
        val usageRecord = LinkedHashMap<String, Any?>()
        usageRecord["id"] = usage.id
        usageRecord["user_id"] = user.id
        FEATURE_LIMITS.keys.forEach { usageRecord["${it}_used"] = usage.used[it] ?: 0 }
        usageRecord["enter_editor_bonus"] = usage.enterEditorBonus
        usageRecord["usage_date"] = usage.date
        usageRecord["created_at"] = usage.createdAt.text()
        usageRecord["updated_at"] = usage.updatedAt.text()
        val items = FEATURE_LIMITS.keys.map { feature ->
            val limit = featureLimit(feature, usage)
            val used = usage.used[feature] ?: 0
            obj(
                "feature_type" to feature,
                "reset_type" to "daily",
                "limit" to limit,
                "used" to used,
                "remaining" to (limit - used).coerceAtLeast(0),
                "enabled" to true,
            )
        }
        return obj("config" to config, "usage" to usageRecord, "items" to items, "used_feature_type" to usedFeature)
    }

    fun featureConfigJson(): Map<String, Any?> {
        val config = LinkedHashMap<String, Any?>()
        config["id"] = 1L
        config["config_key"] = "default"
        FEATURE_LIMITS.forEach { (feature, limit) -> config["${feature}_limit"] = limit }
        FEATURE_LIMITS.keys.forEach { config["${it}_enabled"] = true }
        FEATURE_LIMITS.keys.forEach { config["${it}_reset_daily"] = true }
        config["reset_daily"] = true
        config["created_at"] = "2025-01-01 00:00:00"
        config["updated_at"] = "2025-01-01 00:00:00"
        return config
    }

    fun taskDay(userId: Long, code: String, date: String = today()): TaskDay =
        taskDays.getOrPut("$userId/$code/$date") { TaskDay() }

    fun taskItemJson(user: User, task: TaskConfig): Map<String, Any?> {
        val day = taskDay(user.id, task.code)
        val remaining = (task.dailyLimit - day.completed).coerceAtLeast(0)
        return obj(
            "task" to obj(
                "id" to task.id,
                "code" to task.code,
                "name" to task.name,
                "task_type" to task.type,
                "reward_type" to task.rewardType,
                "reward_amount" to task.rewardAmount,
                "daily_limit" to task.dailyLimit,
                "reset_daily" to true,
                "claim_ttl_seconds" to CLAIM_TTL_SECONDS,
                "description" to task.description,
            ),
            "completed_today" to day.completed,
            "remaining_today" to remaining,
            "progress" to day.progress,
            "required_progress" to task.requiredProgress,
            "claimable" to (remaining > 0 && day.progress >= task.requiredProgress * (day.completed + 1)),
        )
    }

    /** A form-POST and signed-URL credential for one object key under [dir]. */
    fun uploadToken(dir: String, key: String): Map<String, Any?> {
        val expiresIn = 1800L
        val expire = Instant.now().plusSeconds(expiresIn)
        val policyJson = PindouBackend.toJson(
            obj(
                "expiration" to expire.toString(),
                "conditions" to listOf(
                    listOf("content-length-range", 0, PindouBackend.MAX_UPLOAD_BYTES),
                    listOf("starts-with", "\$key", dir),
                ),
            ),
        )
        val policy = Base64.getEncoder().encodeToString(policyJson.toByteArray())
        val expireSeconds = expire.epochSecond
        // The signed-URL string here holds only the method, the expiry and the bare key, unlike
        // Alibaba Cloud OSS, whose string to sign also carries the Content-MD5 and Content-Type
        // lines and names the resource as /bucket/key.
        val putSignature = java.net.URLEncoder.encode(sign("PUT\n$expireSeconds\n$key"), "UTF-8")
        return obj(
            "signedUrl" to "${ossUrl(key)}?Expires=$expireSeconds&OSSAccessKeyId=$accessId&Signature=$putSignature",
            "url" to ossUrl(key),
            "oss_key" to key,
            "expires_in" to expiresIn.toInt(),
            "accessid" to accessId,
            "dir" to dir,
            "expire" to expireSeconds.toInt(),
            "host" to ossHost,
            "policy" to policy,
            "signature" to sign(policy),
            "suggested_key" to key,
        )
    }

    companion object {
        const val FEATURE_USAGE_EXHAUSTED = 10001
        const val BEAN_BALANCE_INSUFFICIENT = 10002

        const val TYPE_LIKE = 2
        const val TYPE_NOTICE = 4
        const val TYPE_AUDIT = 5
        const val TYPE_FEEDBACK = 6
        const val AUDIT_APPROVED = 2
        const val AUDIT_REJECTED = 3

        const val CLAIM_TTL_SECONDS = 150
        const val CHIBI_BEAN_COST = 30L

        /** Free uses a day per feature for users without VIP. */
        val FEATURE_LIMITS = linkedMapOf(
            "template_save_draft" to 3,
            "view_drawing" to 5,
            "export_drawing" to 3,
            "bead_plan" to 3,
            "enter_editor" to 3,
            "free_destroy" to 1,
        )

        val PARTNER_ACTIONS = listOf(
            obj("code" to "IDLE", "duration_ms" to 1200L, "loop" to true, "movement_mode" to "STATIC", "speed" to 0.0, "amplitude" to 1.0),
            obj("code" to "JUMP", "duration_ms" to 600L, "loop" to false, "movement_mode" to "STATIC", "speed" to 1.0, "amplitude" to 4.0),
            obj("code" to "HAPPY", "duration_ms" to 800L, "loop" to false, "movement_mode" to "STATIC", "speed" to 1.0, "amplitude" to 2.0),
            obj("code" to "SLEEP", "duration_ms" to 2000L, "loop" to true, "movement_mode" to "STATIC", "speed" to 0.0, "amplitude" to 0.5),
        )
    }
}
