/*
 * Layers are joined by [LYR], fields by |, pixels by commas and snapshot entries as key:value
 * pairs joined by semicolons. Only the name and reference path are escaped, so deserialize splits
 * on | first and then unescapes those two. Missing or unparsable fields fall back to defaults.
 */
package com.lanbevik.pindou.success.data

object CanvasLayerSerializer {
    /**
     * 将图层列表序列化为内部字符串：
     * 格式：id|name|isCanvasType|isVisible|opacity|pixels|refPath|refUserScale|refPanX|refPanY|colorSnapshot
     * colorSnapshot 隔离于末尾，由 ; 和 : 组合
     */
    fun serialize(layers: List<CanvasLayer>): String {
        return layers.joinToString("[LYR]") { layer ->
            val pixelsStr = layer.pixelData.joinToString(",")
            val colorSnapStr = layer.colorSnapshot.entries.joinToString(";") { "${it.key}:${it.value}" }
            // 注意 refPath 如果是 null 替换为 ""
            val path = escape(layer.referenceImagePath ?: "")
            "${layer.id}|${escape(layer.name)}|${layer.isCanvasType}|${layer.isVisible}|${layer.opacity}|$pixelsStr|$path|${layer.refUserScale}|${layer.refPanX}|${layer.refPanY}|$colorSnapStr"
        }
    }

    fun deserialize(serialized: String, expectedSize: Int): List<CanvasLayer> {
        // Empty input yields no layers, rather than one layer built entirely from defaults.
        if (serialized.isEmpty()) return emptyList()
        // Any exception makes the whole result empty, not just the failing layer.
        return try {
            serialized.split("[LYR]").map { lyrStr ->
                val p = lyrStr.split("|")
                val id = p.getOrNull(0) ?: ""
                val name = p.getOrNull(1)?.let(::unescape) ?: "图层"
                val isCanvasType = p.getOrNull(2)?.toBoolean() ?: true
                val isVisible = p.getOrNull(3)?.toBoolean() ?: true
                val opacity = p.getOrNull(4)?.toFloatOrNull() ?: 1.0f
                val pxStr = p.getOrNull(5) ?: ""

                // 兼容补齐大小
                val pixels = if (pxStr.isEmpty()) Array(expectedSize) { "" } else {
                    val split = pxStr.split(",")
                    Array(expectedSize) { split.getOrNull(it) ?: "" }
                }

                // An empty field becomes null, matching serialize writing a null path as "".
                val refPath = p.getOrNull(6)?.takeIf { it.isNotEmpty() }?.let(::unescape)
                val refUserScale = p.getOrNull(7)?.toFloatOrNull() ?: 1.0f
                val refPanX = p.getOrNull(8)?.toFloatOrNull() ?: 0f
                val refPanY = p.getOrNull(9)?.toFloatOrNull() ?: 0f
                val colorSnapStrRaw = p.getOrNull(10) ?: ""
                val colorSnapshot = if (colorSnapStrRaw.isEmpty()) emptyMap() else {
                    colorSnapStrRaw.split(";").mapNotNull {
                        val i = it.indexOf(":")
                        // Entries with no colon, an empty key or an empty value are dropped; the
                        // first colon splits, so "k:a:b" gives k to a:b.
                        if (i > 0 && i < it.length - 1) {
                            it.substring(0, i) to it.substring(i + 1)
                        } else null
                    }.toMap()
                }

                CanvasLayer(id, name, isCanvasType, isVisible, opacity, pixels, refPath, refUserScale, refPanX, refPanY, colorSnapshot)
            }
        } catch (e: Exception) { emptyList() }
    }

    // A '|' in a name or path would split its field, so '%' and '|' are written as %25 and %7C.
    private fun escape(text: String) = text.replace("%", "%25").replace("|", "%7C")

    /**
     * For example, the name %7C escapes to %257C; replacing %7C first leaves that untouched, then
     * %25 restores %7C.
     */
    private fun unescape(text: String) = text.replace("%7C", "|").replace("%25", "%")
}
