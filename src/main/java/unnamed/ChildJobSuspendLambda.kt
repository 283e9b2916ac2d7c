/*
 * Emits the child jobs attached to owner's current state. A ChildHandle2 state emits its own job,
 * and an Incomplete state emits the job of each ChildHandle2 node in its list.
 */
package unnamed

import kotlinx.coroutines.Incomplete

class ChildJobSuspendLambda(
    private val owner: ContextKeys,
) : suspend (CoroutineRunner) -> Unit {

    override suspend operator fun invoke(scope: CoroutineRunner) {
        val state = ContextKeys.stateUpdater.get(owner)
        when (state) {
            is ChildHandle2 -> {
                scope.emit(state.childJob)
            }
            is Incomplete -> {
                // A null list yields no emissions.
                val list = state.list ?: return
                // Walk the nodes after the list head until coming back around to it.
                var node = JobNode.nextUpdater.get(list) as JobNode
                while (node != list) {
                    if (node is ChildHandle2) {
                        scope.emit(node.childJob)
                    }
                    node = node.nextNode()
                }
            }
        }
    }
}
