/*
 * Sends attribution events to a backend through PindouRepository.reportAttribution, tagging each
 * with MD5 hashes of the Android ID and OAID. initialize must run first: it stores the application
 * context and channel that send and reportAppStart read, and sets the flag that track checks. The
 * public track helpers build parameter maps and pass them through track to send, which launches
 * each request on a shared background scope without waiting for it. reportAppStart instead waits
 * for its request and returns a Result. Activation is marked in shared preferences only after a
 * send succeeds, and later calls skip it.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.lanbevik.pindou.success.network.AttributionEventRequest
import com.lanbevik.pindou.success.network.PindouRepository
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

object AttributionReporter {
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope or the other uploads, and
     * Dispatchers.IO keeps network calls off the caller's thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The Volatile fields make values written by initialize visible to the IO threads that read
     * them in send.
     */
    @Volatile private var appContext: Context? = null
    @Volatile private var channel: String = ""
    @Volatile private var initialized = false

    /**
     * Context and channel are overwritten on every call, including repeated ones, so the latest
     * values win. Only the flag is set once: the unlocked read skips the lock on later calls, and
     * the locked re-check lets just one caller log the first initialization.
     */
    fun initialize(context: Context, channel: String) {
        val applicationContext = context.applicationContext
        appContext = applicationContext
        this.channel = channel
        if (initialized) {
            Log.i(TAG, "initialize skipped: API reporter already initialized channel=$channel")
            return
        }
        synchronized(this) {
            if (!initialized) {
                initialized = true
                Log.i(TAG, "API reporter initialized channel=$channel")
            }
        }
    }

    /**
     * This does not check initialized; send returns silently if appContext is still null. Because
     * the flag is written only in the success callback, a failed or still-running request leaves
     * it false, and the next call sends again.
     */
    fun reportActivation(context: Context) {
        val prefs = context.getSharedPreferences("datanexus_attribution", Context.MODE_PRIVATE)
        if (prefs.getBoolean("activation_reported", false)) return
        // On the "oppo" channel, matched in any case, activation waits until an OAID hash is
        // available.
        if (channel.equals("oppo", ignoreCase = true) && getHashedIds(context).second.isEmpty()) {
            Log.i(TAG, "activation deferred: OPPO OAID is not ready")
            return
        }
        // The Elvis binds looser than also, so the id is saved only when it is newly generated.
        // Retries then reuse the stored id.
        val actionId = prefs.getString("activation_event_id", null) ?: UUID.randomUUID().toString()
            .also { prefs.edit().putString("activation_event_id", it).apply() }
        // The stored id is passed as orderId, so send builds "ACTIVATE_APP-<id>" rather than a
        // fresh UUID.
        send("ACTIVATE_APP", "", emptyMap(), null, actionId) {
            prefs.edit().putBoolean("activation_reported", true).apply()
        }
    }

    /**
     * Awaited with an 8 second timeout rather than launched. Every error, including the timeout
     * but not cancellation, becomes a failed Result instead of a throw.
     */
    suspend fun reportAppStart(): Result<Unit> {
        val context = AttributionReporter.appContext
            ?: return Result.failure(IllegalStateException("API reporter is not initialized"))
        // Activation is launched and not awaited, so its request may reach the server before or
        // after START_APP.
        reportActivation(context)
        val hashedIds = getHashedIds(context)
        if (hashedIds.first.isEmpty() && hashedIds.second.isEmpty()) {
            return Result.failure(IllegalStateException("no Android ID or OAID"))
        }
        val actionId = UUID.randomUUID().toString()
        val request = AttributionEventRequest(
            outerActionId = actionId,
            actionTime = System.currentTimeMillis() / 1000,
            actionType = "START_APP",
            hashAndroidId = hashedIds.first,
            hashOaid = hashedIds.second,
        )
        // runCatching also catches CancellationException. The rethrow below passes a real
        // cancellation on to the caller, while the TimeoutCancellationException from the 8000 ms
        // limit stays a failure.
        return runCatching<Unit> {
            val response = withTimeout(8000) { PindouRepository.reportAttribution(request) }
            Log.i(TAG, "event=START_APP reported=true outerActionId=$actionId traceId=${response.traceId}")
        }.onFailure { error ->
            if (error is CancellationException && error !is TimeoutCancellationException) throw error
            Log.e(TAG, "event=START_APP startup report failed outerActionId=$actionId; continuing app startup", error)
        }
    }

    /**
     * orderId also becomes the action id, so the same order always yields "PURCHASE-<orderId>";
     * for example, "A1" gives "PURCHASE-A1".
     */
    fun trackPurchase(productType: String, productName: String, orderId: String, paymentChannel: String, amount: Int) {
        track(
            "PURCHASE",
            "PURCHASE",
            parameters = mapOf(
                "product_type" to productType,
                "product_name" to productName,
                "order_id" to orderId,
                "payment_channel" to paymentChannel,
                "currency" to "CNY",
                "is_success" to true,
            ),
            value = amount.toLong(),
            orderId = orderId,
        )
    }

    /**
     * contentId is passed as orderId, giving an outerActionId of "COMPLETE_ORDER-<contentId>".
     */
    fun trackCompleteOrder(contentType: String, contentName: String, contentId: String, paymentChannel: String, amount: Int) {
        track(
            "COMPLETE_ORDER",
            "COMPLETE_ORDER",
            parameters = mapOf(
                "content_type" to contentType,
                "content_name" to contentName,
                "content_id" to contentId,
                "content_number" to 1,
                "payment_channel" to paymentChannel,
                "real_currency_type" to "CNY",
                "is_success" to true,
            ),
            value = amount.toLong(),
            orderId = contentId,
        )
    }

    /**
     * With no orderId, each call gets a fresh random action id.
     */
    fun trackViewContent(contentName: String, contentId: String, source: String) {
        track("VIEW_CONTENT", "VIEW_CONTENT", parameters = mapOf("content_type" to "recharge_page", "content_name" to contentName, "content_id" to contentId, "source" to source))
    }

    fun trackRechargeEntry(productType: String, source: String) {
        trackAction("RechargeEntry", mapOf("product_type" to productType, "source" to source))
    }

    fun trackEditExport(exportType: String) {
        trackAction("EditExport", mapOf("export_type" to exportType))
    }

    fun trackAction(actionId: String, parameters: Map<String, Any?>): Boolean {
        // The custom_action key comes first, and the right-hand map wins in a plus, so a caller
        // key of the same name replaces it.
        val actionParameters = mapOf("custom_action" to actionId) + parameters
        return track(
            eventId = actionId,
            eventType = "CUSTOM",
            itemId = actionId,
            parameters = actionParameters,
        )
    }

    /**
     * A true result means only that the reporter was initialized. send may still drop the event if
     * no context or IDs exist, and the request may still fail. eventId is used here only for
     * logging.
     */
    fun track(
        eventId: String,
        eventType: String = eventId,
        itemId: String = "",
        parameters: Map<String, Any?>,
        value: Long? = null,
        orderId: String = "",
    ): Boolean {
        if (!initialized) {
            Log.w(TAG, "event=$eventId blocked: API reporter is not initialized")
            return false
        }
        send(eventType, itemId, parameters, value, orderId, null)
        return true
    }

    private fun send(
        eventType: String,
        itemId: String,
        parameters: Map<String, Any?>,
        value: Long?,
        orderId: String,
        onSuccess: (() -> Unit)?,
    ) {
        val context = appContext ?: return
        val ids = getHashedIds(context)
        if (ids.first.isEmpty() && ids.second.isEmpty()) {
            Log.w(TAG, "event=$eventType blocked: no Android ID or OAID")
            return
        }
        // A blank orderId yields a random UUID. Otherwise the id is eventType, a dash and the
        // first 220 characters of orderId.
        val actionId = if (orderId.isBlank()) UUID.randomUUID().toString() else "$eventType-${orderId.take(220)}"
        // actionTime is Unix seconds taken when the request is built, not when it is delivered.
        val request = AttributionEventRequest(
            outerActionId = actionId,
            actionTime = System.currentTimeMillis() / 1000,
            actionType = eventType,
            customAction = itemId,
            actionParam = parameters as Map<String, Any>,
            value = value,
            hashAndroidId = ids.first,
            hashOaid = ids.second,
        )
        scope.launch {
            // The first onFailure rethrows cancellation so that scope cancellation is not logged
            // as an error. Other errors reach the logging onFailure, and the onSuccess callback
            // runs on an IO thread.
            runCatching { PindouRepository.reportAttribution(request) }
                .onFailure { if (it is CancellationException) throw it }
                .onSuccess {
                    Log.i(TAG, "event=$eventType reported=true outerActionId=$actionId traceId=${it.traceId}")
                    onSuccess?.invoke()
                }
                .onFailure { Log.e(TAG, "event=$eventType failed actionId=$actionId", it) }
        }
    }

    /** Returns the MD5-hashed Android ID and OAID; placeholder values become empty strings. */
    private fun getHashedIds(context: Context): Pair<String, String> {
        // Any exception while reading ANDROID_ID yields an empty value. A value equal to the
        // constant, ignoring case, is also dropped.
        val androidId = runCatching {
            android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID).orEmpty().trim()
        }.getOrDefault("").takeUnless { it.equals(OFFICIAL_EMULATOR_ANDROID_ID, true) }.orEmpty()
        // The OAID is dropped when it is empty, equal to the constant, or made only of '0'
        // characters.
        val oaid = OaidProvider.getOaid().trim().takeUnless {
            it.isEmpty() || it == OFFICIAL_MISSING_OAID || it.all { character -> character == '0' }
        }.orEmpty()
        // md5 returns an empty string for blank input, so an empty side of the pair means that ID
        // is unavailable.
        return md5(androidId) to md5(oaid)
    }

    private fun md5(value: String): String {
        if (value.isBlank()) return ""
        // Lowercasing with Locale.ROOT makes case variants hash alike. Each digest byte becomes
        // two lowercase hex digits, giving 32 characters.
        val bytes = MessageDigest.getInstance("MD5").digest(value.lowercase(java.util.Locale.ROOT).toByteArray())
        return bytes.joinToString("") { byte -> "%02x".format(byte) }
    }

    private const val TAG = "DataNexusAPI"
    private const val OFFICIAL_EMULATOR_ANDROID_ID = "9774d56d682e549c"
    private const val OFFICIAL_MISSING_OAID = "00000000-0000-123456"
}
