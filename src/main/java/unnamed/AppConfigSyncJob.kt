package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

import com.lanbevik.pindou.success.network.AppConfigData
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.PindouRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Swallows every pointer event so touches do not reach the content underneath.
internal val consumePointerInput: suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope {
        // Runs until the pointerInput coroutine is cancelled, which ends the blocking.
        while (true) {
            awaitPointerEvent().changes.forEach { it.consume() }
        }
    }
}

// Failures are ignored; the progress report is best effort.
internal val reportDailyImmersion: suspend CoroutineScope.() -> Unit = {
    runCatching { PindouRepository.reportTaskProgress("daily_immersion") }
        .onFailure { if (it is CancellationException) throw it }
}

/**
 * The runtime config is updated only on success; a failure is returned in the Result and update is
 * not called.
 */
internal val syncAppConfig: suspend CoroutineScope.() -> Result<AppConfigData> = {
    runCatching { PindouRepository.appConfig() }
        .onFailure { if (it is CancellationException) throw it }
        .onSuccess { AppRuntimeConfig.update(it) }
}
