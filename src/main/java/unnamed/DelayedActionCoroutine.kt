/*
 * Runs one suspend action chosen by mode on an untyped arg that each branch casts to the type it
 * needs. A wrong type throws ClassCastException. Mode 3 returns the repository result, and every
 * other mode returns Unit.
 */
package unnamed

import android.content.Context

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.lanbevik.pindou.success.network.AttributionEventRequest
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.base.ActivityLikeRouteViewModel

import kotlinx.coroutines.delay

suspend fun delayedAction(mode: Int, arg: Any?): Any? {
    when (mode) {
        0 -> {
            val mutableIntState = arg as MutableIntState
            // Each call waits 1000 ms and then decrements once, so a state at 3 reaches 0 after
            // three calls; at 0 or below the call returns at once without waiting.
            if (mutableIntState.intValue <= 0) return Unit
            delay(1000)
            mutableIntState.intValue -= 1
            return Unit
        }
        1 -> {
            delay(276)
            (arg as ActivityLikeRouteViewModel).busy.value = true
            return Unit
        }
        2 -> {
            val animatable = arg as Animatable<Float, AnimationVector1D>
            // Stopping first cancels any running animation before the value is reset to 0.
            animatable.stop()
            animatable.snapTo(0.0f)
            return Unit
        }
        3 -> {
            return PindouRepository.reportAttribution(arg as AttributionEventRequest)
        }
        4 -> {
            val context = arg as Context
            ImmersiveSoundManager.loadSounds(context)
            return Unit
        }
        5 -> {
            delay(2500)
            (arg as MutableState<Boolean>).value = false
            return Unit
        }
        else -> {
            // Waits 276 ms and then runs the supplied suspend function; its result is dropped.
            delay(276)
            (arg as suspend () -> Any?).invoke()
            return Unit
        }
    }
}
