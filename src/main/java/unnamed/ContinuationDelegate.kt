/*
 * Wraps a continuation so results pass straight to the delegate while callers see a different
 * coroutine context, and debug stack walking continues into the delegate.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Forwards results to [delegate] while exposing its own [context].
 */
class ContinuationDelegate(
	override val context: CoroutineContext,
	val delegate: Continuation<Any?>
) : Continuation<Any?>, CoroutineStackFrame {

	/**
	 * Null when the delegate is not a stack frame, which ends the walk there.
	 */
	override val callerFrame: CoroutineStackFrame?
		get() = delegate as? CoroutineStackFrame

	override fun getStackTraceElement(): StackTraceElement? = null

	override fun resumeWith(result: Result<Any?>) {
		delegate.resumeWith(result)
	}
}
