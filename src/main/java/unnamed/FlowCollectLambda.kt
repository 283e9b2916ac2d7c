/*
 * Runs one of two coroutine bodies chosen by kindTag: kind 0 calls the receiver's action once with
 * the collector and a captured value, and kind 1 collects the receiver's flow into a
 * CollectionLoader tied to a CoroutineScope. A caller goes through invoke, which uses create to
 * build a fresh instance of the same kind and then starts it with invokeSuspend. invokeSuspend is
 * a two-state machine on label. State 0 starts the call, and state 1 is reached only when a
 * suspended call resumes this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow.collect as a plain function, so this lambda can be passed as its continuation.
private val collectFunction =
    Flow<Any?>::collect as Function3<Flow<Any?>, FlowCollector<Any?>, Continuation<Unit>, Any?>

// Two suspend lambdas sharing one class: kind 0 runs the receiver's action for one value,
// kind 1 collects the receiver's flow inside the scope it is started with.
class FlowCollectLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    var label = 0
    val kindTag: Int
    val receiver: LatestTransformFlow
    val collector: FlowCollector<Any?>
    var capturedValue: Any? = null

    // Kind 0: capturedValue is the value later handed to the receiver's action.
    constructor(
        receiver: LatestTransformFlow,
        collector: FlowCollector<Any?>,
        capturedValue: Any?,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        kindTag = 0
        this.receiver = receiver
        this.collector = collector
        this.capturedValue = capturedValue
    }

    // Kind 1: capturedValue stays null until create stores the CoroutineScope in it.
    constructor(
        receiver: LatestTransformFlow,
        collector: FlowCollector<Any?>,
        completion: Continuation<*>?
    ) : super(2, completion as Continuation<Any?>?) {
        kindTag = 1
        this.receiver = receiver
        this.collector = collector
    }

    // Kind 0 ignores value and reuses its stored capturedValue, while kind 1 keeps value as the
    // scope, so each started instance begins with label 0.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (kindTag) {
            0 -> return FlowCollectLambda(receiver, collector, capturedValue, completion) as Continuation<Unit>
            else -> {
                val lambda = FlowCollectLambda(receiver, collector, completion)
                lambda.capturedValue = value
                return lambda as Continuation<Unit>
            }
        }
    }

    // p2 must be a Continuation. The result is COROUTINE_SUSPENDED or Unit, depending on whether
    // the started call suspended.
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kindTag) {
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // label is set before the call so that a later resume lands in state 1
                        // instead of restarting the action.
                        label = 1
                        if (receiver.action.invoke(collector, capturedValue, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Works only when this instance came from create with a CoroutineScope as
                        // its first argument, since a null or other value fails the cast.
                        val scope = capturedValue as CoroutineScope
                        val b = StringBuilderSink()
                        val flow = receiver.flow
                        // The loader gets the scope, the receiver and the downstream collector, so
                        // each upstream value is handled by it.
                        val loader = CollectionLoader(b, scope, receiver, collector)
                        label = 1
                        if (collectFunction(flow, loader, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
