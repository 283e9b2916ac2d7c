/*
 * Stand-in for the app's backend server. The real server can't be had, so this small working
 * server, on a free localhost port, answers every endpoint of PindouApiService and the OSS upload
 * host from in-memory state that the requests build. It is used by the tests and the launcher.
 */
package com.lanbevik.pindou.success.backend

import com.squareup.moshi.Moshi
import java.util.Base64
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class PindouBackend {
    private val state = BackendState()
    private val routes = state.routes()
    private val server = MockWebServer()

    /** Starts the server and seeds its data; returns the base URL, with a trailing slash. */
    fun start(): String {
        // The lock is held until the data is seeded, so no request is answered before that.
        synchronized(state) {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // MockWebServer keeps every request it gets, uploads included; nobody reads that log
                    // here, so it is emptied to keep a long run's memory flat.
                    while (server.takeRequest(0, TimeUnit.SECONDS) != null) {}
                    return synchronized(state) { respond(request) }
                }
            }
            server.start()
            val baseUrl = server.url("/").toString()
            state.seed(baseUrl)
            return baseUrl
        }
    }

    fun shutdown() {
        server.shutdown()
    }

    /** The last phone code sent to this number and not used yet (there is no SMS). */
    fun lastCodeFor(phone: String, countryCode: String = "86"): String? = synchronized(state) {
        state.phoneCodes[state.phoneKey(countryCode, phone)]?.code
    }

    /**
     * Marks an unpaid order paid, as the payment provider's notification would, and delivers what
     * it bought (VIP days or beans). Only test code does this: the payment SDKs never pay.
     */
    fun markOrderPaid(orderId: String): Unit = synchronized(state) {
        state.payOrder(orderId)
    }

    /** Turns the splash ad of the app config on or off, as the operators' console would. */
    fun setSplashAdEnabled(enabled: Boolean): Unit = synchronized(state) {
        state.splashAdEnabled = enabled
    }

    /** Publishes an app release that the update check offers, as the operators' console would. */
    fun publishRelease(version: String, downloadUrl: String): Unit = synchronized(state) {
        state.latestRelease = version to downloadUrl
    }

    /** Ends the review of a user's published work, as the platform's reviewers would. */
    fun reviewWork(workId: Long, approved: Boolean, reason: String = ""): Unit = synchronized(state) {
        state.reviewWork(workId, approved, reason)
    }

    private fun respond(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        if (segments.firstOrNull() == OSS_PATH) {
            return oss(request, segments.drop(1).joinToString("/"))
        }
        return try {
            val (route, params) = match(request.method.orEmpty(), segments)
                ?: throw ApiError(404, "接口不存在", 404)
            val call = Call(request, url, params, request.body.readUtf8(), viewer(request))
            envelope(1, "ok", route.handler(call))
        } catch (error: ApiError) {
            envelope(error.code, error.message.orEmpty(), null, error.httpStatus)
        } catch (error: Exception) {
            envelope(500, "服务器开小差了，请稍后重试", null, 500)
        }
    }

    /** Among the routes matching the path, the one with the most literal segments wins. */
    private fun match(method: String, segments: List<String>): Pair<Route, Map<String, String>>? {
        return routes.asSequence()
            .filter { it.method == method && it.segments.size == segments.size }
            .mapNotNull { route ->
                val params = mutableMapOf<String, String>()
                val matches = route.segments.indices.all { index ->
                    val part = route.segments[index]
                    if (part.startsWith("{")) {
                        params[part.trim('{', '}')] = segments[index]
                        true
                    } else {
                        part == segments[index]
                    }
                }
                if (matches) route to params else null
            }
            .maxByOrNull { (route, _) -> route.segments.count { !it.startsWith("{") } }
    }

    private fun viewer(request: RecordedRequest): User? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
        return state.tokens[token]?.let { state.users[it] }
    }

    private fun envelope(code: Int, msg: String, data: Any?, httpStatus: Int = 200): MockResponse {
        val body = toJson(obj("code" to code, "msg" to msg, "time" to now().text(), "data" to data))
        return MockResponse()
            .setResponseCode(httpStatus)
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody(body)
    }

    /**
     * The upload host: a form POST to the host (what SignedUrlUploader sends) or a PUT to the
     * signed URL stores the bytes under the key; a GET of host/key serves them back.
     */
    private fun oss(request: RecordedRequest, key: String): MockResponse {
        return when (request.method) {
            "GET" -> state.objects[key]?.let {
                MockResponse().setHeader("Content-Type", it.contentType).setBody(Buffer().write(it.bytes))
            } ?: ossError(404, "NoSuchKey", "The specified key does not exist.")
            "POST" -> ossFormPost(request)
            "PUT" -> {
                val url = request.requestUrl!!
                val expires = url.queryParameter("Expires")?.toLongOrNull() ?: 0L
                when {
                    url.queryParameter("OSSAccessKeyId") != state.accessId ->
                        ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.")
                    url.queryParameter("Signature") != state.sign("PUT\n$expires\n$key") ->
                        ossError(403, "SignatureDoesNotMatch", "The request signature does not match.")
                    expires < System.currentTimeMillis() / 1000 ->
                        ossError(403, "AccessDenied", "Request has expired.")
                    else -> {
                        val type = request.getHeader("Content-Type") ?: "application/octet-stream"
                        state.objects[key] = StoredObject(request.body.readByteArray(), type)
                        MockResponse().setResponseCode(200)
                    }
                }
            }
            else -> ossError(405, "MethodNotAllowed", "The specified method is not allowed.")
        }
    }

    private fun ossFormPost(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: return ossError(400, "InvalidArgument", "The body of your POST request is not well-formed multipart/form-data.")
        val fields = mutableMapOf<String, String>()
        var file: ByteArray? = null
        var fileType: String? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                if (name == "file") {
                    file = part.body.readByteArray()
                    fileType = part.headers["Content-Type"]
                } else {
                    fields[name] = part.body.readUtf8()
                }
            }
        }
        val key = fields["key"].orEmpty()
        val policy = fields["policy"].orEmpty()
        val bytes = file
        if (fields["OSSAccessKeyId"] != state.accessId) {
            return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.")
        }
        if (policy.isEmpty() || fields["signature"] != state.sign(policy)) {
            return ossError(403, "SignatureDoesNotMatch", "The request signature does not match.")
        }
        val policyJson = fromJson(String(Base64.getDecoder().decode(policy)))
        val expiration = policyJson.str("expiration").orEmpty()
        if (expiration < java.time.Instant.now().toString()) {
            return ossError(403, "AccessDenied", "Invalid according to Policy: Policy expired.")
        }
        val keyPrefix = (policyJson["conditions"] as? List<*>).orEmpty()
            .filterIsInstance<List<*>>()
            .firstOrNull { it.size == 3 && it[0] == "starts-with" && it[1] == "\$key" }
            ?.get(2) as? String
        if (key.isEmpty() || (keyPrefix != null && !key.startsWith(keyPrefix))) {
            return ossError(403, "AccessDenied", "Invalid according to Policy: Policy Condition failed: [\"starts-with\", \"\$key\"]")
        }
        if (bytes == null || bytes.isEmpty() || bytes.size > MAX_UPLOAD_BYTES) {
            return ossError(400, "InvalidArgument", "The file is missing, empty or too large.")
        }
        state.objects[key] = StoredObject(bytes, fields["Content-Type"] ?: fileType ?: "application/octet-stream")
        return MockResponse().setResponseCode(fields["success_action_status"]?.toIntOrNull() ?: 204)
    }

    private fun ossError(status: Int, code: String, message: String): MockResponse {
        return MockResponse()
            .setResponseCode(status)
            .setHeader("Content-Type", "application/xml")
            .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message></Error>")
    }

    internal companion object {
        const val OSS_PATH = "oss"
        const val MAX_UPLOAD_BYTES = 20 * 1024 * 1024

        private val jsonAdapter = Moshi.Builder().build().adapter(Any::class.java)

        fun toJson(value: Any?): String = jsonAdapter.toJson(value)

        @Suppress("UNCHECKED_CAST")
        fun fromJson(text: String): Map<String, Any?> =
            if (text.isBlank()) emptyMap() else (jsonAdapter.fromJson(text) as? Map<String, Any?>) ?: emptyMap()

        fun hmac(secret: String, text: String): String {
            val mac = Mac.getInstance("HmacSHA1")
            mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA1"))
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
        }
    }
}

internal class Route(val method: String, path: String, val handler: (Call) -> Any?) {
    val segments: List<String> = path.split('/')
}

/** One request as a route handler sees it. */
internal class Call(
    private val request: RecordedRequest,
    private val url: HttpUrl,
    private val params: Map<String, String>,
    bodyText: String,
    /** The signed-in user, or null when no valid bearer token came with the request. */
    val viewer: User?,
) {
    val body: Map<String, Any?> = try {
        PindouBackend.fromJson(bodyText)
    } catch (error: Exception) {
        throw ApiError(400, "请求数据格式错误")
    }

    /** The signed-in user; a missing or unknown token answers HTTP 401 with code 401. */
    fun user(): User {
        if (viewer != null) return viewer
        val message = if (request.getHeader("Authorization").isNullOrBlank()) "请先登录" else "登录已失效，请重新登录"
        throw ApiError(401, message, 401)
    }

    fun header(name: String): String = request.getHeader(name).orEmpty()

    fun query(name: String): String? = url.queryParameter(name)

    fun queryInt(name: String): Int? = query(name)?.toIntOrNull()

    fun queryLong(name: String): Long? = query(name)?.toLongOrNull()

    fun queryBool(name: String): Boolean? = query(name)?.toBooleanStrictOrNull()

    fun pathLong(name: String): Long = params[name]?.toLongOrNull() ?: notFound("资源不存在")

    fun pathText(name: String): String = params[name].orEmpty()

    /** One page of [items] as PageData: list, total, page and limit. */
    fun <T> page(items: List<T>, defaultLimit: Int, randomSeed: String? = null, render: (T) -> Any?): Map<String, Any?> {
        val page = (queryInt("page") ?: 1).coerceAtLeast(1)
        val limit = (queryInt("limit") ?: defaultLimit).coerceIn(1, 200)
        val from = ((page - 1).toLong() * limit).coerceAtMost(items.size.toLong()).toInt()
        val slice = items.subList(from, minOf(items.size, from + limit))
        return obj(
            "list" to slice.map(render),
            "total" to items.size.toLong(),
            "page" to page,
            "limit" to limit,
            "random_seed" to randomSeed,
        )
    }
}
