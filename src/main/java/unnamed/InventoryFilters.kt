package unnamed

/**
 * Sort order of the bead inventory list. The sort button steps through the constants in this
 * order and labels them 编号 ⬆️, 库存最少 ⬆️, 库存最多 ⬇️ and 最近更新 🕒.
 */
enum class SortOrder {
    CODE_ASC,
    STOCK_ASC,
    STOCK_DESC,
    RECENT_UPDATED,
}

/**
 * Stock-level filter of the bead inventory list, one per filter chip: 全部状态, 充足, 偏低 and
 * 缺货/告急.
 */
enum class FilterType {
    ALL,
    HEALTHY,
    LOW,
    CRITICAL,
}
