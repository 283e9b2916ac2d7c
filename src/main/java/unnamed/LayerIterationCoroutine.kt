/*
 * Puts root into a fresh TaskQueue, then passes each child that source lists for root to
 * MathUtils.collectRecursively, together with this runner, the queue and expandNested.
 */
package unnamed

suspend fun <T> CoroutineRunner<T>.iterateLayers(
    root: T,
    source: LayerSource<T>,
    expandNested: Boolean
) {
    val taskQueue = TaskQueue<T>()
    taskQueue.addLast(root)
    val iterator = source.list(root).iterator()
    while (iterator.hasNext()) {
        MathUtils.collectRecursively(this, source, taskQueue, iterator.next(), expandNested, false)
    }
}
