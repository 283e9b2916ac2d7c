package unnamed

import com.lanbevik.pindou.success.network.WorkData
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory cache of works and their bead patterns for the current process, keyed by work id.
 * Patterns built from a local draft are stored under the negated draft id.
 */
object WorkCache {
    private val patterns = ConcurrentHashMap<Long, BeadPattern>()
    private val works = ConcurrentHashMap<Long, WorkData>()

    fun putPattern(workId: Long, pattern: BeadPattern) {
        patterns[workId] = pattern
    }

    fun getPattern(workId: Long): BeadPattern? = patterns[workId]

    fun putWorkData(work: WorkData) {
        works[work.id] = work
    }

    fun getWorkData(workId: Long): WorkData? = works[workId]
}
