/*
 * Keeps a bead-colour stock list and a change log in SharedPreferences as JSON strings, with an
 * in-memory copy of the list. getItems builds the list on first use by merging the palette bundles
 * from BrandPaletteLoader with saved counts. Every stock change then copies that list, edits it,
 * writes it back through saveItems (which updates storage and cache together) and puts a log entry
 * at the front through addLog. The log keeps at most 200 entries, and a stored last-read timestamp
 * drives the unread count. A separate comma-separated set of work ids records which works have
 * already been marked as synced, and colour-code lookups choose among same-code items of different
 * brands using the active palette.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

object BeadInventoryManager {

    /**
     * All keys below live in this one preferences file, opened by name with MODE_PRIVATE on every
     * access.
     */
    private const val PREF_NAME = "perler_beads_inventory_prefs"
    /**
     * JSON array written by persistItems and parsed by readSavedItems; the field names in those
     * two methods must stay in step.
     */
    private const val KEY_ITEMS_JSON = "inventory_items_json_v1"
    /**
     * JSON array kept in insertion order with the newest first, though getLogs re-sorts by
     * timestamp on every read.
     */
    private const val KEY_LOGS_JSON = "inventory_logs_json_v1"
    /**
     * Millisecond timestamp of the newest log already seen; a missing value reads as 0, which
     * makes every log unread.
     */
    private const val KEY_LAST_READ_LOG_TS = "inventory_last_read_log_ts_v1"
    /**
     * Comma-separated Int ids with no spaces, as produced by joinToString(",").
     */
    private const val KEY_SYNCED_WORK_IDS = "synced_work_ids_v1"

    /**
     * Null until getItems first builds the list or after resetToDefault clears it; saveItems
     * replaces it on every change, so later reads see new counts without re-parsing JSON.
     */
    @Volatile
    private var cachedItems: List<BeadInventoryItem>? = null

    /**
     * Returned by buildSyncedItems only when no bundle loads and nothing is saved; here each id
     * equals its code, unlike synced items whose id is bundle id, "__", code.
     */
    private val defaultInitialItems = listOf(
        BeadInventoryItem("M01", "Mard 融合", "M01", "纯净雪白", "#FFFFFF", 1250, 200),
        BeadInventoryItem("M02", "Mard 融合", "M02", "极夜午夜黑", "#121212", 800, 200),
        BeadInventoryItem("M03", "Mard 融合", "M03", "正红中国红", "#D32F2F", 180, 200),
        BeadInventoryItem("M04", "Mard 融合", "M04", "柠檬风暴黄", "#FBC02D", 650, 200),
        BeadInventoryItem("M05", "Mard 融合", "M05", "薄荷微风绿", "#4CAF50", 420, 200),
        BeadInventoryItem("M06", "Mard 融合", "M06", "爱琴海罗兰蓝", "#1976D2", 70, 200),
        BeadInventoryItem("M07", "Mard 融合", "M07", "梦幻香草紫", "#9C27B0", 310, 200),
        BeadInventoryItem("M08", "Mard 融合", "M08", "暖阳蜜桃粉", "#FF80AB", 50, 200),
        BeadInventoryItem("P01", "Perler 普乐", "P01", "普乐雪白", "#FAFAFA", 2400, 300),
        BeadInventoryItem("P02", "Perler 普乐", "P02", "碳黑午夜", "#1A1A1A", 1800, 300),
        BeadInventoryItem("P03", "Perler 普乐", "P03", "经典大红", "#D62246", 520, 200),
        BeadInventoryItem("P04", "Perler 普乐", "P04", "柔雾桃粉", "#FFAFC5", 95, 200),
        BeadInventoryItem("P05", "Perler 普乐", "P05", "亮日红橘", "#FF9F1C", 380, 200),
        BeadInventoryItem("P06", "Perler 普乐", "P06", "柠檬蜜黄", "#FFD000", 110, 200),
        BeadInventoryItem("P07", "Perler 普乐", "P07", "草地鲜绿", "#38B000", 620, 200),
        BeadInventoryItem("P08", "Perler 普乐", "P08", "爱琴海蓝", "#0077B6", 450, 200),
        BeadInventoryItem("H01", "Hama", "H01", "象牙乳白", "#F9F6F0", 900, 200),
        BeadInventoryItem("H02", "Hama", "H02", "黑曜石黑", "#0A0908", 1100, 200),
        BeadInventoryItem("H03", "Hama", "H03", "北欧旭日红", "#E63946", 260, 200),
        BeadInventoryItem("H04", "Hama", "H04", "深峡湾蓝", "#457B9D", 85, 200),
        BeadInventoryItem("H05", "Hama", "H05", "金麦燕麦", "#E9C46A", 430, 200),
        BeadInventoryItem("H06", "Hama", "H06", "挪威冷杉绿", "#2A9D8F", 190, 200),
        BeadInventoryItem("A01", "Artkal 艺小卡", "A01", "艺术超白", "#FEFEFE", 1500, 250),
        BeadInventoryItem("A02", "Artkal 艺小卡", "A02", "极地哑黑", "#010101", 1350, 250),
        BeadInventoryItem("A03", "Artkal 艺小卡", "A03", "高饱和亮红", "#D90429", 0, 200),
        BeadInventoryItem("A04", "Artkal 艺小卡", "A04", "爱丽丝仙境", "#90E0EF", 720, 200),
        BeadInventoryItem("A05", "Artkal 艺小卡", "A05", "热带落日橙", "#F77F00", 310, 200),
        BeadInventoryItem("A06", "Artkal 艺小卡", "A06", "野生榛子", "#9C6644", 140, 200),
        BeadInventoryItem("PP01", "Panpan 盼盼", "PP01", "盼盼荧光白", "#F8F9FA", 880, 200),
        BeadInventoryItem("PP02", "Panpan 盼盼", "PP02", "盼盼沉稳黑", "#212529", 940, 200),
        BeadInventoryItem("PP03", "Panpan 盼盼", "PP03", "盼盼马卡龙黄", "#FFF3BF", 460, 200),
        BeadInventoryItem("PP04", "Panpan 盼盼", "PP04", "盼盼抹茶浅绿", "#D8F5A2", 60, 200)
    )

    private val defaultInitialLogs = listOf(
        InventoryChangeLog("log_init_1", System.currentTimeMillis() - 172800000L, "P01", "普乐雪白", "Perler 普乐", "#FAFAFA", "批量入库", 1000, 1400, 2400, "拼豆到货补充 1 大包 (1000粒)"),
        InventoryChangeLog("log_init_2", System.currentTimeMillis() - 86400000L, "M06", "爱琴海罗兰蓝", "Mard 融合", "#1976D2", "手工出库", -200, 270, 70, "创作《Q版皮卡丘色卡》耗用"),
        InventoryChangeLog("log_init_3", System.currentTimeMillis() - 10800000L, "A03", "高饱和亮红", "Artkal 艺小卡", "#D90429", "盘点修正", -50, 50, 0, "仓储例行盘点用尽，待采购")
    )

    /**
     * Lowercases, strips spaces, underscores and hyphens, then folds known brand spellings onto
     * one key so saved items match bundle names written differently. Example: "Artkal 艺小卡" becomes
     * "artkal艺小卡", which contains 艺小卡 and so maps to "artkalmini", not "artkal".
     */
    private fun normalizeBrandKey(brand: String): String {
        val key = brand.lowercase()
            .replace(" ", "")
            .replace("_", "")
            .replace("-", "")
        // Order matters: the artkalmini test must come before the plain artkal test, since any key
        // holding "artkalmini" also holds "artkal". Unknown brands come back as the stripped key
        // itself.
        return when {
            key.contains("mard") || key.contains("融合") -> "mard"
            key.contains("perler") || key.contains("普乐") -> "perler"
            key.contains("hama") -> "hama"
            key.contains("artkalmini") || (key.contains("artkal") && key.contains("mini")) || key.contains("艺小卡") -> "artkalmini"
            key.contains("artkal") -> "artkal"
            else -> key
        }
    }

    /**
     * Rebuilds the list so each bundle colour has one item, carrying count, threshold and
     * lastUpdated from a saved item with the same id or, failing that, the same normalized brand
     * and code. Saved items whose colour is in no bundle are dropped.
     */
    private fun buildSyncedItems(context: Context): List<BeadInventoryItem> {
        val bundles = BrandPaletteLoader.loadAssetLibraries(context)
        val oldItems = readSavedItems(context)

        // With no bundles, the saved list, or the defaults if nothing is saved, is returned and
        // nothing is written.
        if (bundles.isEmpty()) {
            return oldItems.ifEmpty { defaultInitialItems }
        }

        val oldItemsMapById = oldItems.associateBy { it.id }
        // associateBy keeps the last item for a repeated key. Example: default item "M03" of brand
        // "Mard 融合" gives "mard|M03", so a bundle whose name folds to "mard" inherits its count
        // although the new id is bundle id plus "__M03".
        val oldItemsMapByBrandCode = oldItems.associateBy { "${normalizeBrandKey(it.brand)}|${it.code}" }

        val syncedItems = bundles.flatMap { bundle ->
            val normalizedBundleBrand = normalizeBrandKey(bundle.name)
            bundle.colors.map { color ->
                val itemId = "${bundle.id}__${color.code}"
                // The id lookup comes first so an item already in the new id format keeps its own
                // stock; the brand and code key only carries stock across an id change.
                val existingItem = oldItemsMapById[itemId] ?: oldItemsMapByBrandCode["$normalizedBundleBrand|${color.code}"]
                BeadInventoryItem(
                    id = itemId,
                    brand = bundle.name,
                    code = color.code,
                    name = color.name.ifBlank { color.code },
                    hex = color.hex,
                    count = existingItem?.count ?: 0,
                    minThreshold = existingItem?.minThreshold ?: 200,
                    lastUpdated = existingItem?.lastUpdated ?: System.currentTimeMillis()
                )
            }
        }

        // Compares size, id set and brand, hex and name per id; counts are not compared, and for
        // matching ids they were copied over anyway.
        val isEqual = oldItems.size == syncedItems.size &&
                oldItems.map { it.id }.toSet() == syncedItems.map { it.id }.toSet() &&
                oldItems.all { oldItem ->
                    val newItem = syncedItems.find { it.id == oldItem.id }
                    newItem == null ||
                            (newItem.brand == oldItem.brand && newItem.hex == oldItem.hex && newItem.name == oldItem.name)
                }

        // Writes only when nothing was saved or the catalogue changed, so an unchanged palette
        // causes no write when the list is rebuilt.
        if (oldItems.isEmpty() || !isEqual) {
            persistItems(context, syncedItems)
        }
        return syncedItems
    }

    /**
     * Serializes every field; apply() queues the disk write, and the cache is not touched here,
     * which is why mutations go through saveItems instead.
     */
    private fun persistItems(context: Context, items: List<BeadInventoryItem>) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val jsonArray = JSONArray()
        items.forEach {
            val obj = JSONObject()
            obj.put("id", it.id)
            obj.put("brand", it.brand)
            obj.put("code", it.code)
            obj.put("name", it.name)
            obj.put("hex", it.hex)
            obj.put("count", it.count)
            obj.put("minThreshold", it.minThreshold)
            obj.put("lastUpdated", it.lastUpdated)
            jsonArray.put(obj)
        }
        prefs.edit().putString(KEY_ITEMS_JSON, jsonArray.toString()).apply()
    }

    /**
     * A missing minThreshold reads as 200 and a missing lastUpdated as now; any other missing
     * field or malformed JSON empties the whole result, which buildSyncedItems then treats as
     * nothing saved.
     */
    private fun readSavedItems(context: Context): List<BeadInventoryItem> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val jsonStr = prefs.getString(KEY_ITEMS_JSON, null)
        if (jsonStr.isNullOrEmpty()) return emptyList()
        return try {
            val jsonArray = JSONArray(jsonStr)
            List(jsonArray.length()) { index ->
                val obj = jsonArray.getJSONObject(index)
                BeadInventoryItem(
                    id = obj.getString("id"),
                    brand = obj.getString("brand"),
                    code = obj.getString("code"),
                    name = obj.getString("name"),
                    hex = obj.getString("hex"),
                    count = obj.getInt("count"),
                    minThreshold = obj.optInt("minThreshold", 200),
                    lastUpdated = obj.optLong("lastUpdated", System.currentTimeMillis())
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The write path for every stock change, keeping storage and cachedItems in step.
     */
    private fun saveItems(context: Context, items: List<BeadInventoryItem>) {
        persistItems(context, items)
        cachedItems = items
    }

    /**
     * Returns the cached list when present; the first call runs the bundle sync, which may write
     * preferences. Mutating callers copy the result with toMutableList before editing it.
     */
    fun getItems(context: Context): List<BeadInventoryItem> {
        val local = cachedItems
        if (local != null) return local
        val synced = buildSyncedItems(context)
        cachedItems = synced
        return synced
    }

    /**
     * Read-modify-write of the whole log: the new entry goes to index 0, then only the first 200
     * are kept, dropping the entry at the end.
     */
    private fun addLog(context: Context, log: InventoryChangeLog) {
        val currentLogs = getLogs(context).toMutableList()
        currentLogs.add(0, log)
        val trimmedLogs = currentLogs.take(200)
        saveLogs(context, trimmedLogs)
    }

    private fun saveLogs(context: Context, logs: List<InventoryChangeLog>) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val jsonArray = JSONArray()
        logs.forEach {
            val obj = JSONObject()
            obj.put("id", it.id)
            obj.put("timestamp", it.timestamp)
            obj.put("colorCode", it.colorCode)
            obj.put("colorName", it.colorName)
            obj.put("brand", it.brand)
            obj.put("hex", it.hex)
            obj.put("actionType", it.actionType)
            obj.put("delta", it.delta)
            obj.put("oldCount", it.oldCount)
            obj.put("newCount", it.newCount)
            obj.put("note", it.note)
            jsonArray.put(obj)
        }
        prefs.edit().putString(KEY_LOGS_JSON, jsonArray.toString()).apply()
    }

    /**
     * Parses on every call with no caching. A missing note reads as empty; any other malformed
     * entry empties the result, and the next addLog then saves a list holding only the new entry.
     */
    fun getLogs(context: Context): List<InventoryChangeLog> {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val jsonStr = prefs.getString(KEY_LOGS_JSON, null)
        if (jsonStr.isNullOrEmpty()) return emptyList()
        return try {
            val jsonArray = JSONArray(jsonStr)
            val logs = List(jsonArray.length()) { index ->
                val obj = jsonArray.getJSONObject(index)
                InventoryChangeLog(
                    id = obj.getString("id"),
                    timestamp = obj.getLong("timestamp"),
                    colorCode = obj.getString("colorCode"),
                    colorName = obj.getString("colorName"),
                    brand = obj.getString("brand"),
                    hex = obj.getString("hex"),
                    actionType = obj.getString("actionType"),
                    delta = obj.getInt("delta"),
                    oldCount = obj.getInt("oldCount"),
                    newCount = obj.getInt("newCount"),
                    note = obj.optString("note", "")
                )
            }
            logs.sortedByDescending { it.timestamp }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Writes an empty array rather than removing the key; the last-read timestamp is left as it
     * is.
     */
    fun clearLogs(context: Context) {
        saveLogs(context, emptyList())
    }

    /**
     * Sets an absolute count clamped at 0. An unknown id returns the list without saving. Example:
     * count 270, target -5 gives 0, delta -270, and a log with old 270 and new 0.
     */
    fun setSingleStock(
        context: Context,
        itemId: String,
        targetCount: Int,
        actionType: String = "盘点修正",
        note: String = ""
    ): List<BeadInventoryItem> {
        val items = getItems(context).toMutableList()
        val index = items.indexOfFirst { it.id == itemId }
        if (index == -1) return items

        val item = items[index]
        val safeTarget = maxOf(0, targetCount)
        val actualDelta = safeTarget - item.count

        val updatedItem = item.copy(
            count = safeTarget,
            lastUpdated = System.currentTimeMillis()
        )
        items[index] = updatedItem
        // Saved even when the delta is 0, which still refreshes lastUpdated; only the log entry is
        // skipped.
        saveItems(context, items)

        if (actualDelta != 0) {
            addLog(
                context,
                InventoryChangeLog(
                    id = "log_${System.currentTimeMillis()}_$itemId",
                    timestamp = System.currentTimeMillis(),
                    colorCode = item.code,
                    colorName = item.name,
                    brand = item.brand,
                    hex = item.hex,
                    actionType = actionType,
                    delta = actualDelta,
                    oldCount = item.count,
                    newCount = safeTarget,
                    note = note
                )
            )
        }

        return items
    }

    /**
     * Applies a relative change; only action type "作品出库" may leave the count below zero, others
     * clamp at 0. Example: count 30, delta -50 gives -20 under "作品出库" but 0 otherwise, and the log
     * then records -30, not -50.
     */
    fun updateSingleStock(
        context: Context,
        itemId: String,
        delta: Int,
        actionType: String,
        note: String = ""
    ): List<BeadInventoryItem> {
        val items = getItems(context).toMutableList()
        val index = items.indexOfFirst { it.id == itemId }
        if (index == -1) return items

        val item = items[index]
        val newCount = if (actionType == "作品出库") {
            item.count + delta
        } else {
            maxOf(0, item.count + delta)
        }
        val actualDelta = newCount - item.count

        val updatedItem = item.copy(
            count = newCount,
            lastUpdated = System.currentTimeMillis()
        )
        items[index] = updatedItem
        saveItems(context, items)
        
        if (actualDelta != 0) {
            // When a "作品出库" leaves the count negative, a fixed suffix is appended to the caller's
            // note, or to a default built from the requested amount when the note is empty.
            val finalNote = if (actionType == "作品出库" && newCount < 0) {
                val prefix = if (note.isEmpty()) "出库 ${-delta}" else note
                "$prefix（库存不足，已记负库存待补货）"
            } else {
                note
            }
            addLog(
                context,
                InventoryChangeLog(
                    id = "log_${System.currentTimeMillis()}_$itemId",
                    timestamp = System.currentTimeMillis(),
                    colorCode = item.code,
                    colorName = item.name,
                    brand = item.brand,
                    hex = item.hex,
                    actionType = actionType,
                    delta = actualDelta,
                    oldCount = item.count,
                    newCount = newCount,
                    note = finalNote
                )
            )
        }

        return items
    }

    /**
     * Applies the same delta to each listed id, always clamped at 0 whatever the action type. A
     * repeated id is changed once per occurrence, since each pass sees the already updated item.
     * All entries share one timestamp, and count, the number logged so far, goes into each log id.
     */
    fun batchUpdateStock(
        context: Context,
        itemIds: List<String>,
        delta: Int,
        actionType: String,
        note: String = ""
    ): List<BeadInventoryItem> {
        val items = getItems(context).toMutableList()
        val timestamp = System.currentTimeMillis()
        var count = 0
        
        itemIds.forEach { itemId ->
            val index = items.indexOfFirst { it.id == itemId }
            if (index != -1) {
                val item = items[index]
                val newCount = maxOf(0, item.count + delta)
                val actualDelta = newCount - item.count
                
                if (actualDelta != 0) {
                    val updatedItem = item.copy(
                        count = newCount,
                        lastUpdated = timestamp
                    )
                    items[index] = updatedItem
                    
                    addLog(
                        context,
                        InventoryChangeLog(
                            id = "log_${timestamp}_${count}_$itemId",
                            timestamp = timestamp,
                            colorCode = item.code,
                            colorName = item.name,
                            brand = item.brand,
                            hex = item.hex,
                            actionType = actionType,
                            delta = actualDelta,
                            oldCount = item.count,
                            newCount = newCount,
                            note = if (note.isEmpty()) "批量$actionType" else note
                        )
                    )
                    count++
                }
            }
        }
        
        // One item write after the loop, while the log is written once per changed item; items
        // with no change keep their old lastUpdated.
        saveItems(context, items)
        return items
    }

    /**
     * Sets every listed item to the same clamped target; unlike setSingleStock, an item already at
     * the target is neither saved with a new lastUpdated nor logged.
     */
    fun batchSetStock(
        context: Context,
        itemIds: List<String>,
        targetCount: Int,
        actionType: String = "批量盘点",
        note: String = ""
    ): List<BeadInventoryItem> {
        val items = getItems(context).toMutableList()
        val timestamp = System.currentTimeMillis()
        var count = 0
        
        itemIds.forEach { itemId ->
            val index = items.indexOfFirst { it.id == itemId }
            if (index != -1) {
                val item = items[index]
                val safeTarget = maxOf(0, targetCount)
                val actualDelta = safeTarget - item.count
                
                if (actualDelta != 0) {
                    val updatedItem = item.copy(
                        count = safeTarget,
                        lastUpdated = timestamp
                    )
                    items[index] = updatedItem
                    
                    addLog(
                        context,
                        InventoryChangeLog(
                            id = "log_${timestamp}_${count}_$itemId",
                            timestamp = timestamp,
                            colorCode = item.code,
                            colorName = item.name,
                            brand = item.brand,
                            hex = item.hex,
                            actionType = actionType,
                            delta = actualDelta,
                            oldCount = item.count,
                            newCount = safeTarget,
                            note = if (note.isEmpty()) "批量盘点重置为 $targetCount 粒" else note
                        )
                    )
                    count++
                }
            }
        }
        
        saveItems(context, items)
        return items
    }

    /**
     * Clears the cache, saved items and logs, then rebuilds: with bundles every count comes back
     * as 0 because no saved item is left to match, without bundles the defaults are returned. The
     * synced work ids and last-read timestamp are kept.
     */
    fun resetToDefault(context: Context): List<BeadInventoryItem> {
        cachedItems = null
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().remove(KEY_ITEMS_JSON).apply()
        clearLogs(context)
        return getItems(context)
    }

    /**
     * Loads the bundles afresh on every call; nothing here is cached.
     */
    fun getBrandLibraryNames(context: Context): List<String> {
        return BrandPaletteLoader.loadAssetLibraries(context).map { it.name }
    }

    // ── Work inventory sync ──────────────────────────────────────────

    fun getSyncedWorkIds(context: Context): Set<Int> {
        // Trims each piece and drops any that does not parse as an Int.
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val csv = prefs.getString(KEY_SYNCED_WORK_IDS, "") ?: ""
        if (csv.isBlank()) return emptySet()
        return csv.split(',').mapNotNull { it.trim().toIntOrNull() }.toSet()
    }

    /**
     * add returns false when the id is already present, so no write happens then.
     */
    fun markWorkInventorySynced(context: Context, workId: Int) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val ids = getSyncedWorkIds(context).toMutableSet()
        if (!ids.add(workId)) return
        prefs.edit().putString(KEY_SYNCED_WORK_IDS, ids.joinToString(",")).apply()
    }

    /**
     * Compares the raw split pieces to the id's string form without parsing them.
     */
    fun isWorkInventorySynced(context: Context, workId: Int): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val csv = prefs.getString(KEY_SYNCED_WORK_IDS, "") ?: ""
        if (csv.isBlank()) return false
        return csv.split(',').any { it == workId.toString() }
    }

    /** Clear a work's synced flag. */
    fun clearWorkInventorySynced(context: Context, workId: Int) {
        // Removing the last id writes an empty string, which readers treat as no ids.
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val ids = getSyncedWorkIds(context).toMutableSet()
        if (!ids.remove(workId)) return
        prefs.edit().putString(KEY_SYNCED_WORK_IDS, ids.joinToString(",")).apply()
    }

    /** Clear all synced flags. */
    fun clearAllSyncedWorkIds(context: Context) {
        // Removing the key gives the same result as an empty string for every reader here.
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().remove(KEY_SYNCED_WORK_IDS).apply()
    }

    /**
     * Map a colour code to the current inventory item.
     * First pass: item id prefixed with the preferred (or active) palette id.
     * Second pass: same normalized brand as the preferred (or active) brand.
     * Third pass: same hex colour, if a hex is given.
     * Last pass: any item with the same code (picks highest-stock item).
     * Returns null if colour code is never seen in inventory.
     */
    fun findItemByColorCode(
        context: Context,
        code: String,
        preferredBrand: String? = null,
        preferredPaletteId: String? = null,
        hex: String? = null
    ): BeadInventoryItem? {
        val items = getItems(context)
        // Code comparison ignores case, so "m03" finds "M03".
        val codeMatches = items.filter { it.code.equals(code, ignoreCase = true) }
        if (codeMatches.isEmpty()) return null
        
        // Each argument overrides its active-palette value on its own, so a caller may pass a
        // brand but no palette id.
        val currentPaletteId = preferredPaletteId ?: ActiveBrandPalette.id.value
        val currentBrandName = preferredBrand ?: ActiveBrandPalette.name.value
        
        // 1. Match on palette id prefix
        codeMatches.find { it.id.startsWith("${currentPaletteId}__") }?.let { return it }
        
        // 2. Exact match with active palette brand name (strict normalized match)
        val normalizedCurrentBrand = normalizeBrandKey(currentBrandName)
        codeMatches.find { normalizeBrandKey(it.brand) == normalizedCurrentBrand }?.let { return it }
        
        // 3. Hex color match
        if (!hex.isNullOrBlank()) {
            // Comparison ignores case and surrounding whitespace, but a "#" present on one side
            // only still fails to match.
            val trimmedHex = hex.trim().uppercase()
            codeMatches.find { it.hex.trim().uppercase() == trimmedHex }?.let { return it }
        }
        
        // 4. Highest stock fallback
        return codeMatches.maxByOrNull { it.count } ?: codeMatches.first()
    }

    /**
     * Returns an item for the code, creating one only when no item of any brand has that code,
     * since findItemByColorCode otherwise always returns something. The new id uses the active
     * palette id and "__", so later lookups hit the first pass.
     */
    private fun ensureInventoryItemForCode(
        context: Context, 
        code: String,
        hex: String?,
        name: String?
    ): BeadInventoryItem {
        // 1. Try to find an existing item respecting hex and active brand
        val existingItem = findItemByColorCode(context, code, hex = hex)
        if (existingItem != null) return existingItem

        // 2. Look up the colour in the active palette
        val matchingColor = ActiveBrandPalette.colors.value.firstOrNull { it.code.equals(code, ignoreCase = true) }

        // 3. Resolve fallback hex and name
        val resolvedHex = when {
            // A caller's hex wins over the palette's; a fixed fallback hex is used when neither
            // exists.
            !hex.isNullOrBlank() -> hex
            matchingColor != null -> matchingColor.hex
            else -> "#CCCCCC"
        }

        val resolvedName = when {
            !name.isNullOrBlank() -> name
            matchingColor != null -> matchingColor.name
            else -> code
        }

        val newItem = BeadInventoryItem(
            id = "${ActiveBrandPalette.id.value}__$code",
            brand = ActiveBrandPalette.name.value,
            code = code,
            name = resolvedName,
            hex = resolvedHex,
            count = 0,
            minThreshold = 200,
            lastUpdated = System.currentTimeMillis()
        )
        val items = getItems(context).toMutableList()
        items.add(newItem)
        // Appended and saved through saveItems so the cache sees it; no log entry is written
        // because the count starts at 0.
        saveItems(context, items)
        return newItem
    }

    /**
     * Decrement stock for a single colour code by [amount].
     */
    fun outboundByColorCode(
        context: Context,
        code: String,
        amount: Int,
        note: String = "",
        hex: String? = null,
        name: String? = null
    ): Boolean {
        // A zero or negative amount returns false before any item is created; otherwise this
        // always returns true. Example: for a new item and amount 40, the count becomes -40 and
        // the log note carries the negative-stock suffix.
        if (amount <= 0) return false
        val item = ensureInventoryItemForCode(context, code, hex, name)
        updateSingleStock(
            context, item.id, delta = -amount,
            actionType = "作品出库",
            note = note.ifEmpty { "$code 出库 $amount" }
        )
        return true
    }

    /**
     * Counts logs strictly newer than the stored timestamp; with none stored every log counts.
     */
    fun getUnreadChangeCount(context: Context): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val lastReadTs = prefs.getLong(KEY_LAST_READ_LOG_TS, 0L)
        val logs = getLogs(context)
        if (logs.isEmpty()) return 0
        return logs.count { it.timestamp > lastReadTs }
    }

    fun markChangesAsRead(context: Context) {
        val logs = getLogs(context)
        // Stores the newest log time, not the current time, unless there are no logs; a later log
        // with that same timestamp would not count as unread.
        val maxTs = if (logs.isEmpty()) System.currentTimeMillis() else logs.maxOf { it.timestamp }
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs.edit().putLong(KEY_LAST_READ_LOG_TS, maxTs).apply()
    }
}
