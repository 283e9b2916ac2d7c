/*
 * Abstract continuation that is also a function object with a fixed arity; toString is delegated
 * to LambdaRenderer only when no completion continuation is attached.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionBase

abstract class LoaderContinuation(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), FunctionBase<Any?>, SuspendFunction {

    override fun toString(): String {
        return if (completion == null) {
            LambdaRenderer.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
