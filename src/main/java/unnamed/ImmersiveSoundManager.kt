package unnamed

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.ImmersiveSoundData
import com.lanbevik.pindou.success.network.PindouRepository
import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImmersiveSoundManager {
    private var player: MediaPlayer? = null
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
                savePreferences(context)
            }
        }.onFailure { error ->
            loadError.value = error.message ?: "音效列表加载失败"
        }
        loading.value = false
    }

    suspend fun selectSound(context: Context, sound: SoundItem): File {
        if (!isSoundAvailable(sound.id)) {
            return purchaseSound(context, sound)
        }
        val localFile = withContext(Dispatchers.IO) { getLocalAudioFile(sound, context) }
        selectedSoundId.value = sound.id
        selectedLocalAudioPath.value = localFile.absolutePath
        savePreferences(context)
        return localFile
    }

    suspend fun purchaseSound(context: Context, sound: SoundItem): File {
        val localFile = withContext(Dispatchers.IO) { getLocalAudioFile(sound, context) }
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
}
