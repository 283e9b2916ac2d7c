/*
 * Suspends coroutines either until cancellation or for a given number of milliseconds, scheduling
 * the resume on the context's Delay, or on DefaultDelay.instance when the interceptor is not a
 * Delay.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 协程延时工具类
 *
 * 提供协程环境下的挂起与延时
 */
object DelayUtils {

    /**
     * 挂起当前协程，直到被取消
     */
    suspend fun awaitSuspend(): Nothing = suspendCancellableCoroutine { }

    /**
     * 延时指定时间
     *
     * @param timeMillis 延时时长，单位毫秒
     */
    suspend fun delayFor(timeMillis: Long) {
        // Zero or negative durations return at once without suspending.
        if (timeMillis <= 0) return
        return suspendCancellableCoroutine sc@{ cont ->
            if (timeMillis < Long.MAX_VALUE) {
                // Long.MAX_VALUE schedules nothing, so the coroutine stays suspended until
                // cancelled.
                delayFromContext(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
            }
        }
    }

    // 取上下文中的拦截器作为 Delay，不是 Delay 时使用默认实现
    fun delayFromContext(context: CoroutineContext): Delay =
        context[ContinuationInterceptor] as? Delay ?: DefaultDelay.instance
}
