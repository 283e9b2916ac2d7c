/*
 * Stand-in for the app's backend server: one route per endpoint of PindouApiService, each reading
 * and changing the in-memory state. The app's real server can't be had (see PindouBackend).
 */
package com.lanbevik.pindou.success.backend

import com.lanbevik.pindou.success.backend.BackendState.Companion.BEAN_BALANCE_INSUFFICIENT
import com.lanbevik.pindou.success.backend.BackendState.Companion.CHIBI_BEAN_COST
import com.lanbevik.pindou.success.backend.BackendState.Companion.CLAIM_TTL_SECONDS
import com.lanbevik.pindou.success.backend.BackendState.Companion.FEATURE_LIMITS
import com.lanbevik.pindou.success.backend.BackendState.Companion.FEATURE_USAGE_EXHAUSTED
import com.lanbevik.pindou.success.backend.BackendState.Companion.TYPE_AUDIT
import com.lanbevik.pindou.success.backend.BackendState.Companion.TYPE_FEEDBACK
import com.lanbevik.pindou.success.backend.BackendState.Companion.TYPE_LIKE
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.random.Random

private const val WISH_RULE_VERSION = 1
private const val WISH_DAILY_SUBMIT = 1
private const val WISH_WEEKLY_SUBMIT = 1
private const val WISH_DAILY_SUPPORT = 3

private val FEEDBACK_CATEGORIES = listOf(
    "bug" to "色号纠错",
    "feature" to "功能意见",
    "account" to "关于Plus",
    "experience" to "使用体验",
    "other" to "其他反馈",
)

private val UPLOAD_DIR = Regex("[A-Za-z0-9_-]{1,40}")

private fun stamp(): String = now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))

internal fun BackendState.routes(): List<Route> {
    val routes = mutableListOf<Route>()
    fun get(path: String, handler: (Call) -> Any?) { routes += Route("GET", path, handler) }
    fun post(path: String, handler: (Call) -> Any?) { routes += Route("POST", path, handler) }
    fun put(path: String, handler: (Call) -> Any?) { routes += Route("PUT", path, handler) }
    fun delete(path: String, handler: (Call) -> Any?) { routes += Route("DELETE", path, handler) }

    // ---- app ----

    get("api/v1/app/config") { call ->
        obj(
            "is_review" to false,
            "task_center_enabled" to true,
            "channel" to call.header("X-Channel-ID"),
            "app_version" to call.header("X-App-Version"),
            "chibi_enabled" to true,
            "chibi_bean_cost" to CHIBI_BEAN_COST,
            "ad_config" to obj("splash_enabled" to splashAdEnabled, "foreground_splash_enabled" to false, "splash_interval_minutes" to 30),
        )
    }
    // The release published last (PindouBackend.publishRelease); with none, no update is offered.
    get("api/v1/app/update-config") { call ->
        val release = latestRelease
        if (release == null) obj("version" to call.header("X-App-Version"), "download_url" to "", "enabled" to false)
        else obj("version" to release.first, "download_url" to release.second, "enabled" to true)
    }
    get("health") { obj("status" to "ok") }
    get("api/v1/home/page") { obj("banners" to banners) }
    post("api/v1/attribution/events") { call ->
        val outerActionId = call.body.str("outer_action_id").orEmpty()
        if (outerActionId.isBlank() || call.body.str("action_type").isNullOrBlank()) fail("归因事件参数不完整")
        attributionEvents += call.body
        obj("reported" to true, "trace_id" to UUID.randomUUID().toString(), "outer_action_id" to outerActionId)
    }

    // ---- auth and user ----

    post("api/v1/auth/phone-code") { call ->
        val countryCode = call.body.str("country_code") ?: "86"
        val phone = call.body.str("phone").orEmpty().trim()
        if (!(if (countryCode == "86") Regex("1\\d{10}") else Regex("\\d{5,15}")).matches(phone)) fail("手机号格式不正确")
        val key = phoneKey(countryCode, phone)
        val previous = phoneCodes[key]
        if (previous != null && previous.sentAt.plusSeconds(60).isAfter(now())) fail("验证码发送过于频繁，请稍后再试", 429)
        // There is no SMS: the code is kept here, and test code reads it with PindouBackend.lastCodeFor.
        val code = Random.nextInt(0, 1_000_000).toString().padStart(6, '0')
        phoneCodes[key] = PhoneCode(code, now(), now().plusMinutes(5))
        obj("expires_in" to 300)
    }
    post("api/v1/auth/phone-code-login") { call ->
        val countryCode = call.body.str("country_code") ?: "86"
        val phone = call.body.str("phone").orEmpty().trim()
        consumePhoneCode(countryCode, phone, call.body.str("code").orEmpty())
        var user = users.values.firstOrNull { it.phone == phone && it.countryCode == countryCode }
        val isNew = user == null
        if (user == null) {
            user = newUser(call.body.str("nickname").orEmpty().ifBlank { "拼豆用户${phone.takeLast(4)}" }, "phone")
            user.phone = phone
            user.countryCode = countryCode
            user.avatarUrl = call.body.str("avatar_url")?.takeIf { it.isNotBlank() }
        }
        login(user, "phone", call, isNew)
    }
    post("api/v1/auth/oauth-login") { call ->
        val provider = call.body.str("provider").orEmpty()
        if (provider != "wechat" && provider != "qq") fail("不支持的登录方式")
        // The provider's code or openid names the account; the same one always signs in the same user.
        val openId = call.body.str("openid").orEmpty().ifBlank { call.body.str("unionid").orEmpty() }
        if (openId.isBlank()) fail("授权信息无效，请重新授权")
        var user = users.values.firstOrNull { "$provider:$openId" in it.oauthIds }
        val isNew = user == null
        if (user == null) {
            val fallback = if (provider == "wechat") "微信用户" else "QQ用户"
            user = newUser(call.body.str("nickname").orEmpty().ifBlank { fallback + openId.takeLast(4) }, provider)
            user.avatarUrl = call.body.str("avatar_url")?.takeIf { it.isNotBlank() }
            user.oauthIds += "$provider:$openId"
        }
        login(user, provider, call, isNew)
    }
    // The development sign-in of the app's server: signs in as the given user id, creating it if new.
    post("api/v1/auth/dev-login") { call ->
        val id = call.body.long("user_id") ?: 1L
        var user = users[id]
        val isNew = user == null
        if (user == null) {
            user = User(id, call.body.str("nickname").orEmpty().ifBlank { "开发用户$id" })
            user.registerMethod = "dev"
            users[id] = user
        }
        login(user, "dev", call, isNew)
    }
    post("api/v1/auth/logout") { call ->
        call.user()
        tokens.remove(call.header("Authorization").removePrefix("Bearer").trim())
        mapOf("success" to true)
    }
    get("api/v1/user/me") { call -> userJson(call.user()) }
    put("api/v1/user/me") { call ->
        val user = call.user()
        call.body.str("nickname")?.let {
            val nickname = it.trim()
            if (nickname.isEmpty() || nickname.length > 20) fail("昵称需为1-20个字符")
            user.nickname = nickname
        }
        call.body.str("avatar_url")?.let { user.avatarUrl = it.ifBlank { null } }
        call.body.int("gender")?.let {
            if (it !in 0..2) fail("性别参数不正确")
            user.gender = it
        }
        call.body.str("birthday")?.let {
            runCatching { LocalDate.parse(it) }.getOrNull()?.takeIf { day -> !day.isAfter(LocalDate.now()) }
                ?: fail("生日格式不正确")
            user.birthday = it
        }
        userJson(user)
    }
    post("api/v1/user/phone") { call ->
        val user = call.user()
        val countryCode = call.body.str("country_code") ?: "86"
        val phone = call.body.str("phone").orEmpty().trim()
        consumePhoneCode(countryCode, phone, call.body.str("code").orEmpty())
        if (users.values.any { it.id != user.id && it.phone == phone && it.countryCode == countryCode }) fail("该手机号已绑定其他账号")
        user.phone = phone
        user.countryCode = countryCode
        userJson(user)
    }

    // ---- works ----

    fun filtered(call: Call, items: List<Work>, keyword: String?): List<Work> {
        val categoryId = call.queryLong("category_id")
        val workType = call.queryInt("work_type")
        val sourceType = call.queryInt("source_type")
        val word = keyword?.trim().orEmpty()
        return items.filter { work ->
            (categoryId == null || categoryId in work.categoryIds) &&
                (workType == null || work.workType == workType) &&
                (sourceType == null || work.sourceType == sourceType) &&
                (word.isEmpty() || word in work.title || word in work.description || word in work.tags)
        }
    }

    get("api/v1/work/list") { call ->
        val seed = call.query("random_seed")
        call.page(filtered(call, publishedWorks(seed), call.query("keyword")), 20, seed) { workJson(it, call.viewer) }
    }
    get("api/v1/work/recommend") { call ->
        // Without a seed a new one is made and returned, so the next pages keep the same order.
        val seed = call.query("random_seed")?.takeIf { it.isNotEmpty() } ?: Random.nextLong(1, Long.MAX_VALUE).toString()
        call.page(filtered(call, publishedWorks(seed), null), 20, seed) { workJson(it, call.viewer) }
    }
    get("api/v1/work/search") { call ->
        val keyword = call.query("keyword").orEmpty().trim()
        if (keyword.isNotEmpty() && (call.queryInt("page") ?: 1) == 1) {
            val hot = hotKeywords.getOrPut(keyword) { HotKeyword(keyword, 0, now()) }
            hot.count++
            hot.lastAt = now()
        }
        call.page(filtered(call, publishedWorks(null), keyword), 20) { workJson(it, call.viewer) }
    }
    get("api/v1/work/search/hot-keywords") { call ->
        val limit = (call.queryInt("limit") ?: 10).coerceIn(1, 50)
        obj(
            "list" to hotKeywords.values.sortedByDescending { it.count }.take(limit).map {
                obj("keyword" to it.keyword, "search_count" to it.count, "last_searched_at" to it.lastAt.text())
            },
        )
    }
    get("api/v1/work/categories") { call ->
        val keyword = call.query("keyword").orEmpty()
        call.page(categories.filter { keyword in it.name }.sortedBy { it.sortOrder }, 20) { categoryJson(it) }
    }
    get("api/v1/work/tags") { call ->
        val keyword = call.query("keyword").orEmpty()
        call.page(tags.filter { keyword in it.name }.sortedBy { it.sortOrder }, 100) { tag ->
            obj(
                "id" to tag.id,
                "name" to tag.name,
                "sort_order" to tag.sortOrder,
                "status" to 1,
                "use_count" to works.values.count { tag.name in it.tags.split(',') },
            )
        }
    }
    get("api/v1/work/unlock-options") {
        listOf(0, 10, 20, 50).map { price ->
            obj("label" to if (price == 0) "免费" else "$price 拼豆", "value" to price.toString())
        }
    }
    get("api/v1/work/my") { call ->
        val user = call.user()
        call.page(works.values.filter { it.userId == user.id }.sortedByDescending { it.createdAt }, 20) { workJson(it, user) }
    }
    get("api/v1/work/like-history") { call ->
        val user = call.user()
        call.page(likes.filter { it.userId == user.id && works.containsKey(it.workId) }.sortedByDescending { it.id }, 20) {
            obj("id" to it.id, "work_id" to it.workId, "liked_at" to it.at.text(), "work" to workJson(works.getValue(it.workId), user))
        }
    }
    get("api/v1/work/browse-history") { call ->
        val user = call.user()
        call.page(browses.filter { it.userId == user.id && works.containsKey(it.workId) }.sortedByDescending { it.at }, 20) {
            obj("id" to it.id, "work_id" to it.workId, "browsed_at" to it.at.text(), "work" to workJson(works.getValue(it.workId), user))
        }
    }
    get("api/v1/work/{id}") { call -> workJson(visibleWork(call.pathLong("id"), call.viewer), call.viewer) }
    post("api/v1/work/publish") { call ->
        val user = call.user()
        val title = call.body.str("title").orEmpty().trim()
        val coverUrl = call.body.str("cover_url").orEmpty().trim()
        if (title.isEmpty() || title.length > 30) fail("标题需为1-30个字符")
        if (coverUrl.isEmpty()) fail("请上传作品封面")
        val sourceType = call.body.int("source_type") ?: 1
        if (sourceType == 3 && call.body.bool("is_authorized") != true) fail("转载作品需获得原作者授权")
        val work = Work(nextId("work"), user.id)
        work.title = title
        work.description = call.body.str("description").orEmpty()
        work.coverUrl = coverUrl
        work.workType = call.body.int("work_type") ?: 1
        work.sourceType = sourceType
        work.beadCount = call.body.int("bead_count") ?: 0
        work.originalAuthor = call.body.str("original_author").orEmpty()
        work.isAuthorized = call.body.bool("is_authorized")
        work.authProofUrl = call.body.str("auth_proof_url").orEmpty()
        work.allowRemix = call.body.bool("allow_remix") ?: false
        work.allowCommercial = call.body.bool("allow_commercial") ?: true
        work.allowRelax = call.body.bool("allow_relax") ?: false
        work.unlockPrice = call.body.int("unlock_price") ?: 0
        work.tags = call.body.str("tags").orEmpty()
        work.files = call.body.objects("files").mapIndexed { index, file ->
            obj(
                "id" to work.id * 100 + index,
                "file_type" to (file.int("file_type") ?: 1),
                "url" to file.str("url").orEmpty(),
                "oss_key" to file.str("oss_key").orEmpty(),
                "mime_type" to file.str("mime_type").orEmpty(),
                "file_size" to (file.long("file_size") ?: 0L),
                "sort_order" to (file.int("sort_order") ?: index),
            )
        }
        work.pattern = call.body.child("pattern")?.let { pattern ->
            if (pattern.str("json_url").isNullOrBlank()) fail("图纸文件缺失")
            obj(
                "json_url" to pattern.str("json_url"),
                "json_oss_key" to pattern.str("json_oss_key").orEmpty(),
                "palette_brand_id" to pattern.str("palette_brand_id").orEmpty(),
                "color_count" to (pattern.int("color_count") ?: 0),
                "total_beads" to (pattern.int("total_beads") ?: 0),
                "grid_rows" to (pattern.int("grid_rows") ?: 0),
                "grid_columns" to (pattern.int("grid_columns") ?: 0),
                "bead_shape" to (pattern.str("bead_shape") ?: "square"),
                "preview_width" to (pattern.int("preview_width") ?: 0),
                "preview_height" to (pattern.int("preview_height") ?: 0),
            )
        }
        // A new work waits for review (PindouBackend.reviewWork) before it is shown to others.
        work.status = 1
        works[work.id] = work
        workJson(work, user)
    }
    post("api/v1/work/{id}/like") { call ->
        val user = call.user()
        val work = visibleWork(call.pathLong("id"), user)
        val liked = call.body.bool("liked") ?: fail("缺少点赞状态")
        if (liked && work.likers.add(user.id)) {
            likes += LikeRecord(nextId("like"), user.id, work.id, now())
            if (work.userId != user.id && users.containsKey(work.userId)) {
                val message = notify(work.userId, TYPE_LIKE, "收到新的点赞", "${user.nickname} 赞了你的作品《${work.title}》")
                message.actorId = user.id
                message.workId = work.id
            }
        } else if (!liked && work.likers.remove(user.id)) {
            likes.removeAll { it.userId == user.id && it.workId == work.id }
        }
        obj("liked" to liked, "like_count" to work.likeCount)
    }
    post("api/v1/work/{id}/browse") { call ->
        val work = visibleWork(call.pathLong("id"), call.viewer)
        work.viewCount++
        val at = now()
        call.viewer?.let { user ->
            val record = browses.firstOrNull { it.userId == user.id && it.workId == work.id }
            if (record != null) record.at = at else browses += BrowseRecord(nextId("browse"), user.id, work.id, at)
        }
        obj("work_id" to work.id, "browsed_at" to at.text(), "view_count" to work.viewCount)
    }
    put("api/v1/work/{id}/title") { call ->
        val user = call.user()
        val work = works[call.pathLong("id")]?.takeIf { it.userId == user.id } ?: notFound("作品不存在")
        val title = call.body.str("title").orEmpty().trim()
        if (title.isEmpty() || title.length > 30) fail("标题需为1-30个字符")
        work.title = title
        // A renamed work goes back to review.
        work.status = 1
        obj("id" to work.id, "title" to work.title, "status" to work.status)
    }
    delete("api/v1/work/{id}") { call ->
        val user = call.user()
        val work = works[call.pathLong("id")]?.takeIf { it.userId == user.id } ?: notFound("作品不存在")
        works.remove(work.id)
        likes.removeAll { it.workId == work.id }
        browses.removeAll { it.workId == work.id }
        val keys = work.files.mapNotNull { it["oss_key"] as? String } + listOfNotNull(work.pattern?.get("json_oss_key") as? String)
        val removed = keys.filter { ownsKey(user, it) }.toSet().count { objects.remove(it) != null }
        obj("deleted" to 1, "deleted_oss_files" to removed)
    }

    // ---- reports and feedback ----

    post("api/v1/reports") { call ->
        val user = call.user()
        val workId = call.body.long("work_id") ?: fail("缺少举报作品")
        visibleWork(workId, user)
        val type = call.body.str("report_type").orEmpty().trim()
        if (type.isEmpty()) fail("请选择举报原因")
        if (reports.values.any { it.userId == user.id && it.workId == workId && it.status == 1 }) fail("你已举报过该作品，请等待处理")
        val report = Report(nextId("report"), user.id, workId, type, call.body.str("content").orEmpty(), call.body.str("contact").orEmpty())
        reports[report.id] = report
        reportJson(report)
    }
    get("api/v1/reports") { call ->
        val user = call.user()
        val status = call.queryInt("status")
        call.page(reports.values.filter { it.userId == user.id && (status == null || it.status == status) }.sortedByDescending { it.id }, 20) { reportJson(it) }
    }
    post("api/v1/reports/{id}/withdraw") { call ->
        val user = call.user()
        val report = reports[call.pathLong("id")]?.takeIf { it.userId == user.id } ?: notFound("举报记录不存在")
        if (report.status != 1) fail("该举报已处理，无法撤回")
        report.status = 3
        report.updatedAt = now()
        reportJson(report)
    }
    get("api/v1/feedback/categories") {
        obj("list" to FEEDBACK_CATEGORIES.map { (value, label) -> obj("value" to value, "label" to label) })
    }
    post("api/v1/feedback") { call ->
        val user = call.user()
        val category = call.body.str("category").orEmpty()
        val content = call.body.str("content").orEmpty().trim()
        if (FEEDBACK_CATEGORIES.none { it.first == category }) fail("请选择反馈类型")
        if (content.isEmpty()) fail("请填写反馈内容")
        if (content.length > 1000) fail("反馈内容不能超过1000字")
        val id = nextId("feedback")
        val feedback = Feedback(id, "FB${stamp()}$id", user.id, category, content, call.body.strings("image_urls"), call.body.str("contact").orEmpty())
        feedbacks[id] = feedback
        notify(user.id, TYPE_FEEDBACK, "已收到你的反馈", "感谢反馈，我们会尽快处理。").feedbackId = id
        feedbackJson(feedback)
    }

    // ---- wishes ----

    fun wishOrder(items: Collection<Wish>) =
        items.sortedWith(compareByDescending<Wish> { it.pinnedAt != null }.thenByDescending { it.pinnedAt }.thenByDescending { it.id })

    get("api/v1/wishes") { call ->
        call.page(wishOrder(wishes.values.toList()), 20) { wishJson(it, call.viewer) }
    }
    get("api/v1/wishes/config") {
        obj(
            "daily_submit_limit" to WISH_DAILY_SUBMIT,
            "weekly_submit_limit" to WISH_WEEKLY_SUBMIT,
            "daily_realized_limit" to 1,
            "daily_support_limit" to WISH_DAILY_SUPPORT,
            "rule_content" to "1. 每7天最多许愿${WISH_WEEKLY_SUBMIT}次；\n2. 每天最多助力${WISH_DAILY_SUPPORT}个愿望；\n3. 每天实现一个助力最多的愿望。",
            "rule_version" to WISH_RULE_VERSION,
        )
    }
    get("api/v1/wishes/my") { call ->
        val user = call.user()
        call.page(wishOrder(wishes.values.filter { it.userId == user.id }), 50) { wishJson(it, user) }
    }
    post("api/v1/wishes") { call ->
        val user = call.user()
        val content = call.body.str("content").orEmpty().trim()
        if (content.isEmpty()) fail("请填写愿望内容")
        if (content.length > 500) fail("愿望内容不能超过500字")
        if (call.body.bool("rule_accepted") != true || call.body.int("rule_version") != WISH_RULE_VERSION) fail("请先阅读并同意许愿规则")
        val mine = wishes.values.filter { it.userId == user.id }
        if (mine.count { it.createdAt.toLocalDate().toString() == today() } >= WISH_DAILY_SUBMIT) fail("今天已经许过愿了，明天再来吧")
        if (mine.count { it.createdAt.isAfter(now().minusDays(7)) } >= WISH_WEEKLY_SUBMIT) fail("每7天最多许愿${WISH_WEEKLY_SUBMIT}次")
        val wish = Wish(nextId("wish"), user.id, content, call.body.str("image_url").orEmpty())
        if (call.body.bool("is_pinned") == true) {
            mine.forEach { it.pinnedAt = null }
            wish.pinnedAt = now()
        }
        wishes[wish.id] = wish
        wishJson(wish, user)
    }
    post("api/v1/wishes/{id}/support") { call ->
        val user = call.user()
        val wish = wishes[call.pathLong("id")] ?: notFound("愿望不存在")
        val supported = call.body.bool("supported") ?: fail("缺少助力状态")
        if (supported && user.id !in wish.supporters) {
            val todaySupports = wishes.values.count { it.supporters[user.id] == today() }
            if (todaySupports >= WISH_DAILY_SUPPORT) fail("今天的助力次数已用完")
            wish.supporters[user.id] = today()
        } else if (!supported) {
            wish.supporters.remove(user.id)
        }
        obj("wish_id" to wish.id, "supported" to supported, "support_count" to wish.supporters.size)
    }
    put("api/v1/wishes/{id}/pin") { call ->
        val user = call.user()
        val wish = wishes[call.pathLong("id")] ?: notFound("愿望不存在")
        if (wish.userId != user.id) fail("只能置顶自己的愿望", 403)
        val pinned = call.body.bool("pinned") ?: fail("缺少置顶状态")
        // A user has at most one pinned wish.
        if (pinned) wishes.values.filter { it.userId == user.id }.forEach { it.pinnedAt = null }
        wish.pinnedAt = if (pinned) now() else null
        obj("wish_id" to wish.id, "is_pinned" to pinned)
    }
    get("api/v1/wishes/realized") { call ->
        call.page(realizedWishes.values.sortedByDescending { it.activeDate }, 20) { realizedWishJson(it, call.viewer) }
    }
    // What a user has marked seen is left out, unless debug=1; a guest gets the whole day.
    get("api/v1/wishes/realized/today") { call ->
        val user = call.viewer
        val seenUpTo = user?.let { realizedSeen[it.id] } ?: 0L
        val includeSeen = call.queryInt("debug") == 1
        val list = realizedWishes.values.filter { it.activeDate == today() && (includeSeen || it.id > seenUpTo) }
        obj("should_show" to list.isNotEmpty(), "list" to list.map { realizedWishJson(it, user) }, "date" to today())
    }
    get("api/v1/wishes/realized/{id}") { call ->
        realizedWishJson(realizedWishes[call.pathLong("id")] ?: notFound("愿望实现记录不存在"), call.viewer)
    }
    post("api/v1/wishes/realized/seen") { call ->
        val user = call.user()
        val id = call.body.long("realized_wish_id") ?: fail("缺少愿望实现记录")
        realizedSeen[user.id] = maxOf(realizedSeen[user.id] ?: 0L, id)
        mapOf("success" to true)
    }

    // ---- messages ----

    get("api/v1/messages") { call ->
        val user = call.user()
        val type = call.queryInt("message_type")
        val status = call.queryInt("status")
        call.page(
            messages.values.filter { it.userId == user.id && (type == null || it.type == type) && (status == null || it.status == status) }
                .sortedByDescending { it.id },
            20,
        ) { messageJson(it) }
    }
    get("api/v1/messages/audits") { call ->
        val user = call.user()
        val auditStatus = call.queryInt("audit_status")
        val auditCategory = call.query("audit_category")
        val workId = call.queryLong("work_id")
        call.page(
            messages.values.filter {
                it.userId == user.id && it.type == TYPE_AUDIT &&
                    (auditStatus == null || it.auditStatus == auditStatus) &&
                    (auditCategory == null || it.auditCategory == auditCategory) &&
                    (workId == null || it.workId == workId)
            }.sortedByDescending { it.id },
            20,
        ) { messageJson(it) }
    }
    // The request names one message, a list of them, or all (optionally of one type).
    fun selectMessages(user: User, body: Map<String, Any?>): List<Message> {
        val single = body.long("message_id") ?: body.long("id")
        val ids = (body.longs("message_ids") + body.longs("ids") + listOfNotNull(single)).toSet()
        val type = body.int("message_type") ?: body.int("type")
        return messages.values.filter { message ->
            message.userId == user.id &&
                if (body.bool("all") == true) type == null || message.type == type else message.id in ids
        }
    }
    post("api/v1/messages/read") { call ->
        val selected = selectMessages(call.user(), call.body).filter { it.status != 2 }
        selected.forEach { it.status = 2 }
        obj("updated" to selected.size.toLong())
    }
    delete("api/v1/messages") { call ->
        val selected = selectMessages(call.user(), call.body)
        selected.forEach { messages.remove(it.id) }
        obj("deleted" to selected.size.toLong())
    }

    // ---- VIP, beans and payment ----

    get("api/v1/vip/page") { call ->
        obj(
            "banners" to banners,
            "packages" to vipPackages.mapIndexed { index, pack ->
                obj(
                    "id" to pack.id, "name" to pack.name, "original_price" to pack.originalPrice, "current_price" to pack.currentPrice,
                    "label" to pack.label, "sort_order" to index + 1, "status" to 1,
                )
            },
            "reviews" to vipReviews.take((call.queryInt("review_limit") ?: 20).coerceAtLeast(0)),
            "purchase_showcases" to vipShowcases.take((call.queryInt("purchase_limit") ?: 20).coerceAtLeast(0)),
        )
    }
    get("api/v1/beans/packages") {
        beanPackages.map {
            obj(
                "id" to it.id, "name" to it.name, "price" to it.price, "base_beans" to it.baseBeans,
                "bonus_beans" to it.bonusBeans, "total_beans" to it.baseBeans + it.bonusBeans, "label" to it.label,
            )
        }
    }
    get("api/v1/beans/wallet") { call ->
        val user = call.user()
        obj(
            "user_id" to user.id, "balance" to user.beans, "total_recharged" to user.totalRecharged,
            "total_gifted" to user.totalGifted, "total_consumed" to user.totalConsumed,
        )
    }
    get("api/v1/beans/ledger") { call ->
        val user = call.user()
        call.page(ledger.filter { it.userId == user.id }.sortedByDescending { it.id }, 20) {
            obj(
                "id" to it.id, "user_id" to it.userId, "change_amount" to it.change, "balance_after" to it.balanceAfter,
                "type" to it.type, "description" to it.description, "created_at" to it.createdAt.text(),
            )
        }
    }
    get("api/v1/payment/methods") {
        listOf(obj("provider" to "wechat", "enabled" to true), obj("provider" to "alipay", "enabled" to true))
    }
    post("api/v1/payment/orders") { call ->
        val user = call.user()
        val productType = call.body.str("product_type") ?: "vip"
        val productId = call.body.long("product_id") ?: fail("缺少商品")
        val payMethod = call.body.str("pay_method").orEmpty()
        if (payMethod != "wechat" && payMethod != "alipay") fail("不支持的支付方式")
        val (name, value, amount) = when (productType) {
            "vip" -> vipPackages.firstOrNull { it.id == productId }?.let { Triple(it.name, it.days, it.currentPrice) }
            "beans" -> beanPackages.firstOrNull { it.id == productId }?.let { Triple(it.name, it.baseBeans + it.bonusBeans, it.price) }
            else -> null
        } ?: fail("商品不存在或已下架")
        // An unpaid order for the same product and method from the last 15 minutes is handed back.
        val reusable = orders.values.lastOrNull {
            it.userId == user.id && it.status == "pending" && it.productType == productType && it.productId == productId &&
                it.payMethod == payMethod && it.createdAt.isAfter(now().minusMinutes(15))
        }
        val order = reusable ?: nextId("order").let { id ->
            PaymentOrder(
                id, "PD${stamp()}${id.toString().padStart(4, '0')}", user.id, productType, productId, name, value, amount, payMethod,
                call.body.str("pay_channel") ?: "app", call.body.str("pay_source") ?: "vip_page", call.body.str("device_type") ?: "android",
            ).also { orders[it.orderId] = it }
        }
        val nonce = UUID.randomUUID().toString().replace("-", "")
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        val prepayId = "wx" + sign(order.orderId).filter { it.isLetterOrDigit() }.take(28)
        obj(
            "order" to orderJson(order),
            "pay_method" to payMethod,
            "payment_ready" to true,
            "mock_mode" to false,
            "reused" to (reusable != null),
            "wechat" to if (payMethod == "wechat") obj(
                "app_id" to "wx-standin-app",
                "partner_id" to "standin-merchant",
                "prepay_id" to prepayId,
                "package_value" to "Sign=WXPay",
                "nonce_str" to nonce,
                "time_stamp" to timeStamp,
                "sign" to sign("$prepayId&$nonce&$timeStamp"),
                "notify_url" to "",
                "mock_mode" to false,
            ) else null,
            "alipay" to if (payMethod == "alipay") {
                val content = "out_trade_no=${order.orderId}&total_amount=${"%.2f".format(order.amount / 100.0)}&subject=${order.productName}&timestamp=$timeStamp"
                obj(
                    "order_info" to content + "&sign=" + java.net.URLEncoder.encode(sign(content), "UTF-8"),
                    "notify_url" to "",
                    "mock_mode" to false,
                )
            } else null,
        )
    }
    get("api/v1/payment/orders") { call ->
        val user = call.user()
        val status = call.query("status")
        val payMethod = call.query("pay_method")
        call.page(
            orders.values.filter { it.userId == user.id && (status == null || it.status == status) && (payMethod == null || it.payMethod == payMethod) }
                .sortedByDescending { it.id },
            20,
        ) { orderJson(it) }
    }
    get("api/v1/payment/orders/{orderId}") { call ->
        val user = call.user()
        orderJson(orders[call.pathText("orderId")]?.takeIf { it.userId == user.id } ?: notFound("订单不存在"))
    }
    post("api/v1/payment/orders/{orderId}/cancel") { call ->
        val user = call.user()
        val order = orders[call.pathText("orderId")]?.takeIf { it.userId == user.id } ?: notFound("订单不存在")
        if (order.status != "pending") fail("订单已${if (order.status == "paid") "支付" else "取消"}，无法取消")
        order.status = "cancelled"
        order.updatedAt = now()
        orderJson(order)
    }

    // ---- partners ----

    get("api/v1/partners") { call ->
        val viewer = call.viewer
        val list = when (call.query("category")) {
            "hot" -> partners.filter { it.isHot }
            "unlocked" -> partners.filter { it.isFree || (viewer != null && (viewer.id to it.id) in unlockedPartners) }
            "free" -> partners.filter { it.isFree }
            "paid" -> partners.filter { !it.isFree }
            "latest" -> partners.sortedByDescending { it.id }
            else -> partners
        }
        call.page(list, 60) { partnerJson(it, viewer) }
    }
    // A guest has no partner selected.
    get("api/v1/partners/current") { call ->
        val user = call.viewer
        partnerRuntime(selectedPartner[user?.id]?.let { id -> partners.firstOrNull { it.id == id } }, user)
    }
    get("api/v1/partners/{id}") { call ->
        val partner = partners.firstOrNull { it.id == call.pathLong("id") } ?: notFound("伙伴不存在")
        obj(
            "partner" to partnerJson(partner, call.viewer),
            "actions" to BackendState.PARTNER_ACTIONS.map { action -> action.filterKeys { it in setOf("code", "duration_ms", "loop", "movement_mode") } },
            "animation_data" to partnerAnimation(partner),
        )
    }
    post("api/v1/partners/{id}/unlock") { call ->
        val user = call.user()
        val partner = partners.firstOrNull { it.id == call.pathLong("id") } ?: notFound("伙伴不存在")
        val already = partner.isFree || (user.id to partner.id) in unlockedPartners
        if (!already) {
            changeBeans(user, -partner.beanPrice, 3, "解锁伙伴：${partner.name}")
            unlockedPartners += user.id to partner.id
        }
        obj("partner" to partnerJson(partner, user), "bean_balance" to user.beans, "already_unlocked" to already)
    }
    post("api/v1/partners/{id}/select") { call ->
        val user = call.user()
        val partner = partners.firstOrNull { it.id == call.pathLong("id") } ?: notFound("伙伴不存在")
        if (!partner.isFree && (user.id to partner.id) !in unlockedPartners) fail("请先解锁该伙伴", 403)
        selectedPartner[user.id] = partner.id
        partnerRuntime(partner, user)
    }

    // ---- tasks ----

    get("api/v1/tasks") { call ->
        val user = call.user()
        obj(
            "date" to today(),
            "tasks" to tasks.map { taskItemJson(user, it) },
            "sign_ins" to signIns[user.id].orEmpty().sortedBy { it.date }.map { obj("sign_date" to it.date, "is_makeup" to it.makeup) },
        )
    }
    post("api/v1/tasks/progress") { call ->
        val user = call.user()
        val code = call.body.str("task_code").orEmpty()
        val task = tasks.firstOrNull { it.code == code } ?: fail("任务不存在")
        val recorded = task.type == "normal"
        if (recorded) taskDay(user.id, code).progress++
        obj("task_code" to code, "recorded" to recorded)
    }
    post("api/v1/tasks/claim") { call ->
        val user = call.user()
        val code = call.body.str("task_code").orEmpty()
        val task = tasks.firstOrNull { it.code == code } ?: fail("任务不存在")
        val day = taskDay(user.id, code)
        if (day.completed >= task.dailyLimit) fail("今日任务次数已用完")
        val signed = signIns[user.id].orEmpty().map { it.date }.toSet()
        var targetDate = call.body.str("target_date").orEmpty()
        when (task.type) {
            "daily_sign" -> if (today() in signed) fail("今天已经签到过了")
            "makeup_sign" -> {
                val date = runCatching { LocalDate.parse(targetDate) }.getOrNull() ?: fail("请选择要补签的日期")
                if (!date.isBefore(LocalDate.now()) || date.isBefore(LocalDate.now().minusDays(7))) fail("只能补签最近7天内的日期")
                if (targetDate in signed) fail("该日期已签到")
            }
            "normal" -> if (day.progress < task.requiredProgress * (day.completed + 1)) fail("任务尚未完成")
            else -> targetDate = ""
        }
        val claim = TaskClaim(UUID.randomUUID().toString(), user.id, code, targetDate, now().plusSeconds(CLAIM_TTL_SECONDS.toLong()))
        taskClaims[claim.token] = claim
        obj("token" to claim.token, "expires_at" to claim.expiresAt.text())
    }
    post("api/v1/tasks/complete") { call ->
        val user = call.user()
        val claim = taskClaims[call.body.str("claim_token").orEmpty()]?.takeIf { it.userId == user.id } ?: fail("领取凭证无效")
        taskClaims.remove(claim.token)
        if (claim.expiresAt.isBefore(now())) fail("领取凭证已过期，请重新领取")
        val task = tasks.first { it.code == claim.taskCode }
        val day = taskDay(user.id, task.code)
        if (day.completed >= task.dailyLimit) fail("今日任务次数已用完")
        day.completed++
        when (task.type) {
            "daily_sign" -> signIns.getOrPut(user.id) { mutableListOf() } += SignIn(today(), false)
            "makeup_sign" -> signIns.getOrPut(user.id) { mutableListOf() } += SignIn(claim.targetDate, true)
        }
        if (task.rewardType == "beans") {
            changeBeans(user, task.rewardAmount, 2, "任务奖励：${task.name}")
        } else {
            usageOf(user).enterEditorBonus += task.rewardAmount.toInt()
        }
        obj("reward_type" to task.rewardType, "reward_amount" to task.rewardAmount, "bean_balance" to user.beans)
    }

    // ---- feature usage ----

    get("api/v1/feature-usage-config") { featureConfigJson() }
    get("api/v1/feature-usages") { call -> usageJson(call.user()) }
    post("api/v1/feature-usages/use") { call ->
        val user = call.user()
        val feature = call.body.str("feature_type").orEmpty()
        if (feature !in FEATURE_LIMITS) fail("未知的功能类型")
        val usage = usageOf(user)
        val used = usage.used[feature] ?: 0
        // VIP members have no limit; everyone else stops at the day's limit.
        if (!user.isVip() && used >= featureLimit(feature, usage)) fail("今日免费次数已用完", FEATURE_USAGE_EXHAUSTED)
        usage.used[feature] = used + 1
        usage.updatedAt = now()
        usageJson(user, feature)
    }

    // ---- member activities ----

    get("api/v1/member-activities") { memberActivities }
    get("api/v1/member-applications") { call ->
        val user = call.user()
        val page = call.page(memberApplications.filter { it.userId == user.id }.sortedByDescending { it.createdAt }, 20) { memberApplicationJson(it) }
        obj("applications" to page["list"], "total" to page["total"], "page" to page["page"], "limit" to page["limit"])
    }
    post("api/v1/member-applications") { call ->
        val user = call.user()
        val platform = call.body.int("platform") ?: fail("请选择发布平台")
        val link = call.body.str("work_link").orEmpty().trim()
        val screenshots = call.body.strings("screenshots").filter { it.isNotBlank() }
        if (link.isEmpty()) fail("请填写作品链接")
        if (screenshots.isEmpty()) fail("请上传截图")
        if (memberApplications.any { it.userId == user.id && it.status == 0 }) fail("你有一条申请正在审核中")
        val application = MemberApplication("MA${stamp()}${nextId("application")}", user.id, platform, link, screenshots)
        memberApplications += application
        memberApplicationJson(application)
    }

    // ---- chibi ----

    // A plain stand-in for the long-running image generation: the task is answered "processing"
    // when created and "succeeded" the next time it is looked at, its result being the uploaded
    // original served again from this server under a new key (a plain checkered picture when the
    // original is not one of the user's uploads here).
    fun finish(task: ChibiTask) {
        if (task.status != "processing") return
        val key = "chibi/generated/${task.id}.png"
        objects[key] = objects[task.originalKey]?.takeIf { ownsKey(users.getValue(task.userId), task.originalKey) }
            ?: StoredObject(png(64, 64) { x, y -> if ((x / 8 + y / 8) % 2 == 0) 0xFFFF8FB1.toInt() else 0xFFFFF8E7.toInt() }, "image/png")
        task.generatedUrl = ossUrl(key)
        task.status = "succeeded"
    }
    get("api/v1/chibi/tasks") { call ->
        val user = call.user()
        val mine = chibiTasks.values.filter { it.userId == user.id }
        mine.forEach { finish(it) }
        val status = call.query("status")
        call.page(mine.filter { status == null || it.status == status }.sortedByDescending { it.id }, 20) { chibiJson(it) }
    }
    get("api/v1/chibi/tasks/{id}") { call ->
        val user = call.user()
        val task = chibiTasks[call.pathLong("id")]?.takeIf { it.userId == user.id } ?: notFound("任务不存在")
        finish(task)
        chibiJson(task)
    }
    post("api/v1/chibi/tasks") { call ->
        val user = call.user()
        val url = call.body.str("original_image_url").orEmpty()
        if (url.isBlank()) fail("请先上传图片")
        if (user.beans < CHIBI_BEAN_COST) fail("拼豆余额不足", BEAN_BALANCE_INSUFFICIENT)
        changeBeans(user, -CHIBI_BEAN_COST, 3, "Q版生成")
        val task = ChibiTask(nextId("chibi"), user.id, url, call.body.str("original_oss_key").orEmpty(), call.body.bool("remove_background") ?: false)
        chibiTasks[task.id] = task
        chibiJson(task)
    }
    delete("api/v1/chibi/tasks/{id}") { call ->
        val user = call.user()
        val task = chibiTasks[call.pathLong("id")]?.takeIf { it.userId == user.id } ?: notFound("任务不存在")
        chibiTasks.remove(task.id)
        mapOf("deleted" to true)
    }

    // ---- cloud drafts ----

    fun saveDraft(user: User, draft: CloudDraft?, body: Map<String, Any?>): Map<String, Any?> {
        val clientDraftId = body.str("client_draft_id").orEmpty()
        if (clientDraftId.isBlank()) fail("草稿标识缺失")
        if (body.str("archive_url").isNullOrBlank()) fail("草稿文件缺失")
        val target = draft ?: drafts.values.firstOrNull { it.userId == user.id && it.clientDraftId == clientDraftId } ?: run {
            if (drafts.values.count { it.userId == user.id } >= draftLimit(user)) {
                fail(if (user.isVip()) "云端草稿已达上限" else "云端草稿已达上限，开通会员可保存更多")
            }
            CloudDraft(nextId("draft"), user.id, clientDraftId).also { drafts[it.id] = it }
        }
        target.clientDraftId = clientDraftId
        target.fields = obj(
            "title" to body.str("title").orEmpty(),
            "width" to (body.int("width") ?: 0),
            "height" to (body.int("height") ?: 0),
            "is_finished" to (body.bool("is_finished") ?: false),
            "is_pinned" to (body.bool("is_pinned") ?: false),
            "cover_url" to body.str("cover_url").orEmpty(),
            "cover_oss_key" to body.str("cover_oss_key").orEmpty(),
            "archive_url" to body.str("archive_url").orEmpty(),
            "archive_oss_key" to body.str("archive_oss_key").orEmpty(),
            "recent_color_codes" to body.str("recent_color_codes").orEmpty(),
            "content_hash" to body.str("content_hash").orEmpty(),
            "file_size" to (body.long("file_size") ?: 0L),
            "device_updated_at" to (body.long("device_updated_at") ?: 0L),
        )
        target.updatedAt = now()
        return obj("draft" to draftJson(target), "quota" to draftQuota(user))
    }
    fun ownDraft(call: Call, user: User): CloudDraft =
        drafts[call.pathLong("id")]?.takeIf { it.userId == user.id } ?: notFound("草稿不存在")

    get("api/v1/drafts/cloud/quota") { call -> draftQuota(call.user()) }
    get("api/v1/drafts/cloud") { call ->
        val user = call.user()
        val finished = call.queryBool("is_finished")
        val list = drafts.values.filter { it.userId == user.id && (finished == null || it.fields["is_finished"] == finished) }
            .sortedWith(compareByDescending<CloudDraft> { it.fields["is_pinned"] == true }.thenByDescending { it.updatedAt })
        call.page(list, 100) { draftJson(it) } + ("quota" to draftQuota(user))
    }
    get("api/v1/drafts/cloud/{id}") { call -> draftJson(ownDraft(call, call.user())) }
    post("api/v1/drafts/cloud") { call ->
        val user = call.user()
        saveDraft(user, call.body.long("id")?.takeIf { it > 0 }?.let { id -> drafts[id]?.takeIf { it.userId == user.id } }, call.body)
    }
    put("api/v1/drafts/cloud/{id}") { call ->
        val user = call.user()
        saveDraft(user, ownDraft(call, user), call.body)
    }
    delete("api/v1/drafts/cloud/{id}") { call ->
        val user = call.user()
        val draft = ownDraft(call, user)
        drafts.remove(draft.id)
        listOf(draft.fields["cover_oss_key"], draft.fields["archive_oss_key"]).forEach { key ->
            (key as? String)?.takeIf { ownsKey(user, it) }?.let { objects.remove(it) }
        }
        mapOf("id" to draft.id)
    }

    // ---- sounds ----

    get("api/v1/immersive-sounds") { call ->
        val keyword = call.query("keyword").orEmpty()
        val tag = call.query("tag")
        val requiresVip = call.queryBool("requires_vip")
        val list = sounds.filter {
            (keyword in it.title || keyword in it.description) &&
                (tag == null || tag in it.tags.split(',')) &&
                (requiresVip == null || it.requiresVip == requiresVip)
        }
        call.page(list, 100) {
            obj(
                "id" to it.id, "title" to it.title, "description" to it.description, "cover_url" to it.coverUrl,
                "audio_url" to it.audioUrl, "requires_vip" to it.requiresVip, "price" to it.price,
                "purchase_count" to 0L, "using_count" to 0L, "tags" to it.tags, "sort_order" to it.id.toInt(), "status" to 1,
            )
        }
    }

    // ---- uploads ----

    get("api/v1/aliyun/token") { call ->
        val user = call.user()
        val ext = call.query("ext").orEmpty().trim().trimStart('.').lowercase()
        if (!Regex("[a-z0-9]{1,10}").matches(ext)) fail("文件类型不正确")
        val dirName = call.query("dirName")?.takeIf { it.isNotBlank() } ?: "misc"
        if (!UPLOAD_DIR.matches(dirName)) fail("上传目录不正确")
        val dir = "$dirName/${user.id}/"
        uploadToken(dir, "$dir${LocalDate.now().toString().replace("-", "")}/${UUID.randomUUID()}.$ext")
    }

    return routes
}

/** Upload keys are "dir/<user id>/..." (see aliyun/token); only the uploader's own files are touched. */
private fun ownsKey(user: User, key: String): Boolean = key.split('/').getOrNull(1) == user.id.toString()

private fun BackendState.login(user: User, method: String, call: Call, isNew: Boolean): Map<String, Any?> {
    user.lastLoginMethod = method
    call.header("X-Device-Type").takeIf { it.isNotBlank() }?.let { user.deviceType = it }
    call.header("X-Device-Brand").takeIf { it.isNotBlank() }?.let { user.deviceBrand = it }
    return obj("token" to issueToken(user), "user" to userJson(user), "is_new_user" to isNew)
}

private fun memberApplicationJson(application: MemberApplication): Map<String, Any?> = obj(
    "id" to application.id,
    "platform" to application.platform,
    "work_link" to application.workLink,
    "screenshots" to application.screenshots,
    "member_days" to 7,
    "approved_days" to 0,
    "status" to application.status,
    "reject_reason" to "",
    "created_at" to application.createdAt,
)
