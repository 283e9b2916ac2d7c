/*
 * Plain value holding one inventory change for a colour: the action, its delta, and the count
 * before and after.
 */
package com.lanbevik.pindou.success.data

data class InventoryChangeLog(
    val id: String,
    val timestamp: Long,
    val colorCode: String,
    val colorName: String,
    val brand: String,
    val hex: String,
    val actionType: String,
    val delta: Int,
    val oldCount: Int,
    val newCount: Int,
    val note: String = ""
)
