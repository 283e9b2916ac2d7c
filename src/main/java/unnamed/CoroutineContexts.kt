/*
 * Merges coroutine contexts so that thread-context elements which declare themselves copyable are
 * copied or merged rather than simply replaced, builds a new coroutine's context with a fallback
 * dispatcher, and finds the undispatched completion that should hold a saved thread context.
 * newCoroutineContext relies on mergeContexts with isNewCoroutine true. The save helper only acts
 * when the context carries UndispatchedMarker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Merges [appendContext] into this context; copyable thread context elements are
 * copied or merged instead of being simply added.
 */
fun CoroutineContext.mergeContexts(appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    // Both scans visit every element. When neither side holds a copyable element, the merge is
    // plain plus, where appendContext wins on shared keys.
    val contextHasCopyable = fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }
    val appendHasCopyable = appendContext.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }
    if (!contextHasCopyable && !appendHasCopyable) {
        return this + appendContext
    }
    var leftover = appendContext
    // A copyable element of this context whose key is also in leftover is merged with that
    // element, and the key is removed so it is not added again at the end. An unmatched copyable
    // element is copied only for a new coroutine.
    val folded = fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        if (element !is CopyableThreadContextElement<*>) return@fold result + element
        val newElement = leftover[element.key]
        if (newElement == null) {
            result + if (isNewCoroutine) element.copyForChild() else element
        } else {
            leftover = leftover.minusKey(element.key)
            @Suppress("UNCHECKED_CAST")
            result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
        }
    }
    if (appendHasCopyable) {
        // Copyable elements found only in appendContext are always copied for the child, even when
        // isNewCoroutine is false.
        leftover = leftover.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element
        }
    }
    // leftover is added last, so its elements override any equal key in folded.
    return folded + leftover
}

fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
    val combined = coroutineContext.mergeContexts(context, true)
    // Dispatchers.Default is added only when the merged context has no interceptor. The identity
    // check skips the plus when combined already is Default itself.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        combined + Dispatchers.Default else combined
}

/**
 * Walks the caller frames up to the nearest undispatched completion and saves the
 * context in it, when the context carries the undispatched marker.
 */
fun Continuation<*>.saveContextInUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<*>? {
    var completion: UndispatchedCoroutine<*>? = null
    // The walk runs only for stack frames whose context has the marker. Otherwise null is returned
    // and nothing is saved.
    if (this is CoroutineStackFrame && context[UndispatchedMarker] != null) {
        var frame: CoroutineStackFrame = this
        // The walk stops at a dispatched coroutine, at the top of the caller chain, or at the
        // first undispatched coroutine above this frame. This frame itself is never taken as the
        // completion.
        while (frame !is DispatchedCoroutine<*>) {
            frame = frame.callerFrame ?: break
            if (frame is UndispatchedCoroutine<*>) {
                completion = frame
                break
            }
        }
        completion?.saveThreadContext(context, oldValue)
        return completion
    }
    return completion
}
