/*
 * Splits sequence.input into the ranges between successive matches, handing out one range per
 * next() call and a final range from the last match end to the input's last index. hasNext and
 * next share a three-valued state: -1 means not yet computed, 1 means currentMatch holds a ready
 * range, and 0 means the iterator is exhausted. calculateNext fills that state lazily.
 */
package unnamed

class RegexMatchIterator(
    val sequence: RegexMatchSequence
) : Iterator<CharacterRange?> {
    var currentMatch: CharacterRange? = null
    var matchCount: Int = 0
    var state: Int = -1
    var matchEnd: Int = 0
    var searchIndex: Int = 0

    init {
        val startIndex = MathUtils.coerceIn(0, 0, sequence.input.length)
        matchEnd = startIndex
        searchIndex = startIndex
    }

    fun calculateNext() {
        val input = sequence.input
        if (searchIndex < 0) {
            // 负索引说明后面没有更多的匹配，迭代结束
            state = 0
            currentMatch = null
            return
        }

        // matchCount is pre-incremented only when limit is positive, so with limit 3 the first two
        // calls search and the third emits the tail.
        if (sequence.limit > 0 && ++matchCount >= sequence.limit || searchIndex > input.length) {
            // 如果设置了限制且匹配次数已达到限制，
            // 或者 searchIndex 超出字符长度，说明后面没有更多的匹配，保存并返回尾部
            currentMatch = CharacterRange(matchEnd, StringUtils.lastIndex(input), 1)
            searchIndex = -1 //因为后面没有更多的匹配，所以为负数，此轮获取完毕后就返回结果
        } else {
            val findMatch =
                sequence.nextFunction(
                    input,
                    searchIndex
                ) as ValuePair?
            if (findMatch == null) {
                //如果在此次搜索中没有找到，说明后面没有更多的尝试，保存并退出
                currentMatch = CharacterRange(matchEnd, StringUtils.lastIndex(input), 1)
                searchIndex = -1
            } else {
                val index = (findMatch.first as Number).toInt()
                val length = (findMatch.second as Number).toInt()
                currentMatch = MathUtils.until(matchEnd, index)
                matchEnd = index + length // 将 `matchEnd` 重置为新的起点

                // 如果我们找到了一个长度为零的匹配，我们会前进。
                searchIndex = matchEnd + if (length == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calculateNext()
        return state == 1
    }

    override fun next(): CharacterRange? {
        if (state == -1) calculateNext()
        if (state == 0) {
            ErrorReporter2.noSuchElement()
            return null
        }
        val result = currentMatch as CharacterRange
        currentMatch = null
        // Resetting to -1 makes the next hasNext or next compute a fresh range.
        state = -1
        return result
    }
}
