package unnamed

import android.media.SoundPool
import android.os.SystemClock
import kotlin.math.hypot

/**
 * The editor canvas's dot sound (落点音效): a loaded SoundPool sample played as beads land. [active]
 * follows the dot sound switch and [offset] its intensity; [lastX], [lastY] and [lastTime] hold
 * the last point that sounded, NaN and 0 between strokes.
 */
class DragState(
    @JvmField val resource: SoundPool,
    @JvmField val soundId: Int,
) {
    @JvmField var loaded: Boolean = false
    @JvmField var active: Boolean = false
    @JvmField var offset: Float = 0f
    @JvmField var lastX: Float = Float.NaN
    @JvmField var lastY: Float = Float.NaN
    @JvmField var lastTime: Long = 0L

    /** Plays the sample at [volume] on both channels and at playback [rate]. */
    fun play(volume: Float, rate: Float) {
        resource.play(soundId, volume, volume, 1, 0, rate)
    }

    /**
     * A stroke reached ([x], [y]) in pixels. It sounds at the first point of a stroke and then
     * whenever the finger has moved 24px or 90ms have passed since the last sound.
     */
    fun onMove(x: Float, y: Float) {
        if (!active || soundId == 0 || !loaded) return
        val now = SystemClock.uptimeMillis()
        if (!lastX.isNaN() && hypot(x - lastX, y - lastY) < 24f && now - lastTime < 90L) return
        lastX = x
        lastY = y
        lastTime = now
        play(offset * 0.26f + 0.42f, 1f)
    }
}
