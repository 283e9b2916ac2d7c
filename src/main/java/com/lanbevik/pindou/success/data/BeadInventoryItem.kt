/*
 * Records how many beads of one color are held and sorts the stock level against a per-item
 * threshold and fixed limits.
 */
package com.lanbevik.pindou.success.data

data class BeadInventoryItem(
    val id: String,
    val brand: String,
    val code: String,            // e.g. "H02"
    val name: String,            // e.g. "午夜黑"
    val hex: String,             // e.g. "#1A1A1A"
    val count: Int,              // 当前持有数量
    val minThreshold: Int = 200, // 预警阈值，默认为200
    val lastUpdated: Long = System.currentTimeMillis()
) {
    /**
     * The checks overlap: with the default threshold of 200, a count of 50 is both low and
     * critical, and only a negative count reports a shortage.
     */
    fun isLowStock() = count < minThreshold
    fun isCriticalStock() = count < 100
    fun isShortage() = count < 0
}
