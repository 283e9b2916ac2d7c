package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.ImmersiveSoundData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.ImmersionSettingsUiViewModel
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object ImmersiveSoundManager {
    // The sound preview playing now, if any; the preview's completion listener releases it.
    @JvmField
    var player: MediaPlayer? = null
    // The play call waiting for the current preview to start, if any.
    private var pendingPreview: CancellableContinuation<Boolean>? = null
    private var initialized = false

    val sounds = mutableStateListOf<SoundItem>()
    val dotSoundEnabled = mutableStateOf(true)
    val intensity = mutableFloatStateOf(0.82f)
    val selectedSoundId = mutableStateOf("")
    val selectedLocalAudioPath = mutableStateOf("")
    val loading = mutableStateOf(false)
    val loadError = mutableStateOf<String?>(null)
    val purchasedSoundIds = mutableStateOf(setOf<String>())

    fun getIntensity(): Float = intensity.floatValue

    fun getSelectedSoundId(): String = selectedSoundId.value

    fun isSoundAvailable(soundId: String): Boolean {
        val sound = sounds.firstOrNull { it.id == soundId } ?: return false
        return !sound.requiresVip || purchasedSoundIds.value.contains(soundId)
    }

    suspend fun loadSounds(context: Context) {
        loadPreferences(context)
        loading.value = true
        loadError.value = null
        runCatching {
            PindouRepository.immersiveSounds(limit = 100).list.map { it.toSoundItem() }
        }.onSuccess {
            sounds.clear()
            sounds.addAll(it)
            // Fall back to the first free sound when the saved selection is missing from the list
            if (selectedSoundId.value.isBlank() || sounds.none { s -> s.id == selectedSoundId.value }) {
                selectedSoundId.value = sounds.firstOrNull { s -> !s.requiresVip }?.id.orEmpty()
                selectedLocalAudioPath.value = ""
                savePreferences(context)
            }
        }.onFailure { error ->
            if (error is CancellationException) { loading.value = false; throw error }
            loadError.value = error.message ?: "音效列表加载失败"
        }
        loading.value = false
    }

    suspend fun selectSound(context: Context, sound: SoundItem): File {
        if (!isSoundAvailable(sound.id)) {
            return purchaseSound(context, sound)
        }
        val localFile = SuspendActionTask().downloadSound(context, sound)
        selectedSoundId.value = sound.id
        selectedLocalAudioPath.value = localFile.absolutePath
        savePreferences(context)
        return localFile
    }

    suspend fun purchaseSound(context: Context, sound: SoundItem): File {
        val localFile = SuspendActionTask().downloadSound(context, sound)
        purchasedSoundIds.value = purchasedSoundIds.value + sound.id
        context.applicationContext
            .getSharedPreferences("editor_sound_prefs", Context.MODE_PRIVATE)
            .edit()
            .putStringSet("immersive_purchased_sound_ids", purchasedSoundIds.value)
            .apply()
        selectedSoundId.value = sound.id
        selectedLocalAudioPath.value = localFile.absolutePath
        savePreferences(context)
        return localFile
    }

    fun setDotSoundEnabled(context: Context, enabled: Boolean) {
        dotSoundEnabled.value = enabled
        context.applicationContext
            .getSharedPreferences("editor_sound_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("immersive_dot_sound_enabled", enabled)
            .apply()
    }

    fun isDotSoundEnabled(): Boolean = dotSoundEnabled.value

    fun setIntensity(context: Context, value: Float) {
        intensity.floatValue = value.coerceIn(0.25f, 1f)
        // A preview playing now takes the new volume at once.
        player?.setVolume(intensity.floatValue, intensity.floatValue)
        context.applicationContext
            .getSharedPreferences("editor_sound_prefs", Context.MODE_PRIVATE)
            .edit()
            .putFloat("immersive_dot_sound_intensity", intensity.floatValue)
            .apply()
    }

    /**
     * Cache file for a sound: remote id, the first 16 hex digits of the audio URL's SHA-256
     * and the URL's extension (mp3 when it has no usable one).
     */
    fun getLocalAudioFile(sound: SoundItem, context: Context): File {
        val directory = AppPrivateDirectories.immersionAudio(context.applicationContext)
        val extension = sound.audioUrl
            .substringBefore('?')
            .substringBefore('#')
            .substringAfterLast('.', "")
            .takeIf { it.length in 2..8 && it.all { ch -> ch.isLetterOrDigit() } }
            ?: "mp3"
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(sound.audioUrl.toByteArray(Charsets.UTF_8))
        val hash = digest.joinToString("") { "%02x".format(it) }.take(16)
        return File(directory, "${sound.remoteId}_$hash.$extension")
    }

    fun ImmersiveSoundData.toSoundItem(): SoundItem {
        val lowerTags = tags.lowercase(Locale.ROOT)
        // Icon picked from the first matching tag keyword
        val icon = when {
            lowerTags.contains("水") || lowerTags.contains("drop") -> "💧"
            lowerTags.contains("木") || lowerTags.contains("wood") -> "🪵"
            lowerTags.contains("铃") || lowerTags.contains("晶") || lowerTags.contains("bell") -> "🔔"
            lowerTags.contains("气泡") || lowerTags.contains("bubble") -> "🫧"
            lowerTags.contains("像素") || lowerTags.contains("pixel") -> "🎮"
            else -> "🎧"
        }
        return SoundItem(
            id = "remote_$id",
            remoteId = id,
            title = title,
            description = description,
            coverUrl = coverUrl,
            audioUrl = audioUrl,
            icon = icon,
            price = price,
            requiresVip = requiresVip || price > 0,
            purchaseCount = purchaseCount,
            usingCount = usingCount,
            tags = tags,
        )
    }

    private fun loadPreferences(context: Context) {
        if (initialized) return
        val prefs = context.applicationContext
            .getSharedPreferences("editor_sound_prefs", Context.MODE_PRIVATE)
        dotSoundEnabled.value = prefs.getBoolean("immersive_dot_sound_enabled", true)
        intensity.floatValue = prefs.getFloat("immersive_dot_sound_intensity", 0.82f)
        selectedSoundId.value = prefs.getString("immersive_selected_sound_id", "").orEmpty()
        selectedLocalAudioPath.value = prefs.getString("immersive_selected_local_audio_path", "").orEmpty()
        purchasedSoundIds.value = prefs.getStringSet("immersive_purchased_sound_ids", emptySet()).orEmpty()
        initialized = true
    }

    private fun savePreferences(context: Context) {
        context.applicationContext
            .getSharedPreferences("editor_sound_prefs", Context.MODE_PRIVATE)
            .edit()
            .putString("immersive_selected_sound_id", selectedSoundId.value)
            .putString("immersive_selected_local_audio_path", selectedLocalAudioPath.value)
            .apply()
    }

    // Where downloaded sounds are looked up for a preview; set when the immersion screen starts.
    private var appContext: Context? = null

    // Length of the last prepared preview, in milliseconds.
    private var previewDurationMs = 0

    /**
     * Starts the immersion screen: the sound list loads once per view model, and a user without
     * VIP gets the dot sound switched off.
     */
    fun initialize(context: Context, viewModel: ImmersionSettingsUiViewModel) {
        val applicationContext = context.applicationContext
        appContext = applicationContext
        viewModel.launchOnce(Unit) { loadSounds(applicationContext) }
        if (!CommonUtils.isVipUser() && isDotSoundEnabled()) {
            setDotSoundEnabled(context, false)
        }
    }

    /**
     * Previews a sound at the current intensity: its downloaded file when there is one, else its
     * audio URL. Only one preview plays at a time, so the previous one is released first, and a
     * preview that ends releases itself. Suspends until the preview starts; false when it can't.
     */
    suspend fun play(sound: SoundItem): Boolean {
        // Tracked before any playback attempt, so the event is recorded even when playback fails.
        AttributionReporter.trackAction("ImmersiveSoundPreview", mapOf("sound_id" to sound.id))
        stop()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        val ready = runCatching {
            val localFile = appContext?.let { getLocalAudioFile(sound, it) }?.takeIf { it.isFile && it.length() > 0L }
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            mediaPlayer.setDataSource(localFile?.absolutePath ?: sound.audioUrl)
            mediaPlayer.setVolume(intensity.floatValue, intensity.floatValue)
            mediaPlayer.setOnCompletionListener(MediaPlayerCompletionListener())
        }.isSuccess
        if (!ready) {
            release(mediaPlayer)
            return false
        }
        return suspendCancellableCoroutine { continuation ->
            pendingPreview = continuation
            continuation.invokeOnCancellation { release(mediaPlayer) }
            mediaPlayer.setOnPreparedListener {
                previewDurationMs = it.duration
                it.start()
                if (continuation.isActive) continuation.resume(true)
            }
            mediaPlayer.setOnErrorListener { _, _, _ ->
                release(mediaPlayer)
                if (continuation.isActive) continuation.resume(false)
                true
            }
            try {
                mediaPlayer.prepareAsync()
            } catch (e: IllegalStateException) {
                release(mediaPlayer)
                continuation.resume(false)
            }
        }
    }

    /** Stops and releases the preview playing now, if any. */
    fun stop() {
        player?.release()
        player = null
        pendingPreview?.let { if (it.isActive) it.resume(false) }
        pendingPreview = null
    }

    // Releases a preview's player; the current one is cleared only if it is still that player.
    private fun release(mediaPlayer: MediaPlayer) {
        mediaPlayer.release()
        if (player === mediaPlayer) player = null
    }

    /** Length of the last prepared preview in seconds; 0 before any. */
    fun getTotalDuration(): Float = previewDurationMs / 1000f
}
