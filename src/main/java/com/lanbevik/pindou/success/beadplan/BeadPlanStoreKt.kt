/*
 * Converts a BeadPlanSnapshot to and from org.json objects, the format BeadPlanStore writes to and
 * reads from disk. toJson nests the pattern, blocks and progress under fixed keys, and toSnapshot
 * reads the same keys back, so a key renamed in one must be renamed in the other. Small private
 * helpers turn coordinate sets, integer sets and object arrays to and from JSONArray, and turn hex
 * strings into Compose colors.
 */
@file:JvmName("BeadPlanStoreKt")

package com.lanbevik.pindou.success.beadplan

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import com.lanbevik.pindou.success.data.Coordinate
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BeadCell
import unnamed.BeadPattern
import unnamed.Block
import unnamed.PreviewColorItem

/**
 * Pixels and colors are written with their hex strings only. Their numeric color values are not
 * stored and are rebuilt from hex on load.
 */
internal fun BeadPlanSnapshot.toJson(): JSONObject {
    return JSONObject().apply {
        put("version", 1)
        put("title", pattern.title)
        put("width", pattern.width)
        put("height", pattern.height)
        put(
            "pixels",
            JSONArray().apply {
                pattern.pixels.forEach { pixel ->
                    put(JSONObject().put("x", pixel.x).put("y", pixel.y).put("code", pixel.code).put("hex", pixel.hex))
                }
            }
        )
        put(
            "colors",
            JSONArray().apply {
                pattern.colors.forEach { color ->
                    put(JSONObject().put("code", color.code).put("name", color.name).put("count", color.count).put("hex", color.hex))
                }
            }
        )
        put(
            "blocks",
            JSONArray().apply {
                blocks.forEach { block ->
                    put(
                        JSONObject()
                            .put("id", block.id)
                            .put("row", block.row)
                            .put("col", block.col)
                            .put("startX", block.startX)
                            .put("endX", block.endX)
                            .put("startY", block.startY)
                            .put("endY", block.endY)
                            .put("cells", block.cells.toJson())
                    )
                }
            }
        )
        put("completedBlockIds", JSONArray(completedBlockIds.toList()))
        put(
            "completedCells",
            JSONObject().apply {
                // JSON object keys must be strings, so each block id is written as its decimal
                // text. For example, block 3 becomes key "3", which toSnapshot converts back with
                // toInt.
                completedCellsByBlock.forEach { (blockId, cells) ->
                    put(blockId.toString(), cells.toJson())
                }
            }
        )
        put("currentBlockIndex", currentBlockIndex)
        // A null coordinate leaves the key out, and toSnapshot reads that back as null.
        currentCoordinate?.let { coordinate ->
            put("currentCoordinate", JSONObject().put("x", coordinate.x).put("y", coordinate.y))
        }
    }
}

/**
 * Required fields use get* and throw JSONException when missing: title, width, height, pixels,
 * colors, blocks, and each entry's numeric fields. Optional ones have defaults: cells and the
 * completed sets become empty, currentBlockIndex becomes 0, currentCoordinate becomes null, and a
 * color name becomes empty text.
 */
internal fun JSONObject.toSnapshot(): BeadPlanSnapshot {
    val width = getInt("width")
    val height = getInt("height")
    val pixels = getJSONArray("pixels").objects().map { item ->
        val hex = item.getString("hex")
        // The color value comes from hex. For example, "#FF0000" gives opaque red, while an
        // unparseable hex gives white.
        BeadCell(
            item.getInt("x"),
            item.getInt("y"),
            hex.toComposeColor().value.toLong(),
            item.getString("code"),
            hex
        )
    }
    val colors = getJSONArray("colors").objects().map { item ->
        val hex = item.getString("hex")
        PreviewColorItem(
            item.getInt("count"),
            item.getString("code"),
            item.optString("name"),
            hex.toComposeColor().value.toLong(),
            hex
        )
    }
    val blocks = getJSONArray("blocks").objects().map { item ->
        Block(
            id = item.getInt("id"),
            row = item.getInt("row"),
            col = item.getInt("col"),
            startX = item.getInt("startX"),
            endX = item.getInt("endX"),
            startY = item.getInt("startY"),
            endY = item.getInt("endY"),
            cells = item.optJSONArray("cells")?.coordinates().orEmpty()
        )
    }
    val completedCellsJson = optJSONObject("completedCells") ?: JSONObject()
    val completedCells = buildMap<Int, Set<Coordinate>> {
        val keys = completedCellsJson.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // A non-numeric key throws NumberFormatException.
            put(key.toInt(), completedCellsJson.getJSONArray(key).coordinates())
        }
    }
    return BeadPlanSnapshot(
        pattern = BeadPattern(
            title = getString("title"),
            width = width,
            height = height,
            pixels = pixels,
            colors = colors
        ),
        blocks = blocks,
        completedBlockIds = optJSONArray("completedBlockIds")?.ints().orEmpty(),
        completedCellsByBlock = completedCells,
        currentBlockIndex = optInt("currentBlockIndex", 0),
        currentCoordinate = optJSONObject("currentCoordinate")?.let { coordinate ->
            Coordinate(coordinate.getInt("x"), coordinate.getInt("y"))
        }
    )
}

private fun Set<Coordinate>.toJson(): JSONArray {
    return JSONArray().apply {
        this@toJson.forEach { coordinate ->
            put(JSONObject().put("x", coordinate.x).put("y", coordinate.y))
        }
    }
}

/**
 * Throws JSONException if any element is not an object.
 */
private fun JSONArray.objects(): List<JSONObject> {
    return (0 until length()).map(::getJSONObject)
}

/**
 * Coordinates go into an insertion-ordered set, so duplicates collapse to one and the saved order
 * is kept.
 */
private fun JSONArray.coordinates(): Set<Coordinate> {
    return objects().mapTo(linkedSetOf()) { item ->
        Coordinate(item.getInt("x"), item.getInt("y"))
    }
}

/**
 * Also insertion-ordered, so repeated ids are kept once.
 */
private fun JSONArray.ints(): Set<Int> {
    return (0 until length()).mapTo(linkedSetOf(), ::getInt)
}

// 颜色解析失败时回退为白色。
private fun String.toComposeColor(): Color {
    // parseColor throws on formats it does not recognise, and runCatching turns that into the
    // white default. Color(Int) reads the result as ARGB.
    return Color(runCatching { AndroidColor.parseColor(this) }.getOrDefault(AndroidColor.WHITE))
}
