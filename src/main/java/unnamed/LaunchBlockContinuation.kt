/*
 * Calls MathUtils.runBlock with this scope, a new TaskQueue and fixed flags.
 */
package unnamed

internal suspend fun BlockScope.launchBlockContinuation(current: BuilderModule, appContext: BlockConfig) {
    MathUtils.runBlock(this, current, TaskQueue(), appContext, false, true)
}
