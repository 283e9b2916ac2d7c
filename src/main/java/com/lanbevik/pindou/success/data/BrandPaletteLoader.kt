/*
 * Builds bead palette bundles from three hard-coded color lists and from JSON asset files, and
 * looks a palette up by id. Asset reads go through loadAssetPalette, which calls parseAssetPalette
 * to pick the current layout (formatVersion 1) or the legacy layout (version 0, also used when the
 * field is absent). Parsed bundles land in a shared concurrent cache keyed by the id without
 * ".json". resolve tries the built-ins before the assets, and loadAssetLibraries walks the fixed
 * file list, dropping files that fail to load or parse.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import android.graphics.Color
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

object BrandPaletteLoader {
    private const val CURRENT_FORMAT_VERSION = 1
    private const val LEGACY_FORMAT_VERSION = 0
    private const val RGB_COMPONENT_COUNT = 3
    private val RGB_COMPONENT_RANGE = 0..255

    data class PaletteBundle(
        val id: String,
        val name: String,
        val description: String = "",
        val colors: List<BeadColor>,
        val formatVersion: Int = LEGACY_FORMAT_VERSION,
        val revision: Int = 1,
    )

    /**
     * Only successful loads are stored, so a missing or broken file is read and parsed again on
     * every request.
     */
    private val assetPaletteCache = ConcurrentHashMap<String, PaletteBundle>()

    /** assets 内的品牌色卡 JSON 文件名 */
    private val assetBrandPaletteFiles =
        listOf(
            "perler_pindoubei.json",
            "hama_pindoubei.json",
            "artkal_asia_pindoubei.json",
            "ArtkalMini_pindoubei.json",
            "24色_pindoubei.json",
            "48色_pindoubei.json",
            "72色_pindoubei.json",
            "96色_pindoubei.json",
            "120色_pindoubei.json",
            "144色_pindoubei.json",
            "216色_pindoubei.json",
            "MARD_pindoubei.json",
            "COCO_pindoubei.json",
            "Manman_pindoubei.json",
            "Mixiaowo_pindoubei.json",
            "Panpan_pindoubei.json",
        )

    private val macaronColors =
        listOf(
            BeadColor("M01", "薄荷碎冰", "#A8E6CF", 168, 230, 207),
            BeadColor("M02", "香蕉芝士", "#FFF3B0", 255, 243, 176),
            BeadColor("M03", "蜜桃甜杏", "#FCD3DE", 252, 211, 222),
            BeadColor("M04", "薰衣草紫", "#D8B4F8", 216, 180, 248),
            BeadColor("M05", "苏打浅蓝", "#A2D2FF", 162, 210, 255),
            BeadColor("M06", "抹茶轻乳", "#E2F1AF", 226, 241, 175),
            BeadColor("M07", "草莓软糖", "#FFCAD4", 255, 202, 212),
            BeadColor("M08", "海盐冰霜", "#BDE0FE", 189, 224, 254),
        )

    private val vintageColors =
        listOf(
            BeadColor("V01", "复古焦糖棕", "#8B5A2B", 139, 90, 43),
            BeadColor("V02", "孔雀青黛绿", "#005F55", 0, 95, 85),
            BeadColor("V03", "陶土砖红", "#A93226", 169, 50, 38),
            BeadColor("V04", "麦浪芥末黄", "#B7950B", 183, 149, 11),
            BeadColor("V05", "松江冷灰", "#5D6D7E", 93, 109, 126),
            BeadColor("V06", "炭黑炉火", "#283747", 40, 55, 71),
        )

    /**
     * A new list is built on each call; these bundles keep the legacy format version 0 and
     * revision 1 from the PaletteBundle defaults.
     */
    fun builtinLibraries(): List<PaletteBundle> {
        return listOf(
            PaletteBundle(
                id = "standard",
                name = "官方经典色卡",
                description = "当前拼豆基础色号库，适合常规图纸识别。",
                colors = BeadColorPalette.colors,
            ),
            PaletteBundle(
                id = "macaron",
                name = "马卡龙扩展色卡",
                description = "低饱和、柔和甜色，用于浅色与可爱风图纸。",
                colors = macaronColors,
            ),
            PaletteBundle(
                id = "vintage",
                name = "复古暖色卡",
                description = "棕、陶土、灰蓝和古典红，适合旧照片与复古主题。",
                colors = vintageColors,
            ),
        )
    }

    fun loadAssetLibraries(context: Context): List<PaletteBundle> {
        return assetBrandPaletteFiles.mapNotNull { fileName ->
            loadAssetPalette(context, fileName.removeSuffix(".json"))
        }
    }

    private fun loadAssetPalette(
        context: Context,
        id: String,
    ): PaletteBundle? {
        // Stripping the suffix lets "hama_pindoubei.json" and "hama_pindoubei" share one cache
        // entry and open the same asset file.
        val normalizedId = id.removeSuffix(".json")
        assetPaletteCache[normalizedId]?.let { return it }

        val fileName = "$normalizedId.json"

        // Any exception from opening, JSON parsing or color parsing becomes null here. If two
        // threads load the same id at once, putIfAbsent returns the instance already stored, so
        // every caller gets the same cached bundle.
        return runCatching {
            context.assets.open(fileName).bufferedReader().use { reader ->
                parseAssetPalette(reader.readText(), normalizedId)
            }
        }.getOrNull()
            ?.let { loaded -> assetPaletteCache.putIfAbsent(normalizedId, loaded) ?: loaded }
    }

    /**
     * A malformed JSON string makes the JSONObject constructor throw rather than return null. An
     * unknown version such as 2 yields null.
     */
    internal fun parseAssetPalette(json: String, id: String): PaletteBundle? {
        val root = JSONObject(json)
        val formatVersion = root.optInt("formatVersion", LEGACY_FORMAT_VERSION)
        return when (formatVersion) {
            CURRENT_FORMAT_VERSION -> parseCurrentPalette(root, id, formatVersion)
            LEGACY_FORMAT_VERSION -> parseLegacyPalette(root, id)
            else -> null
        }
    }

    private fun parseCurrentPalette(root: JSONObject, fallbackId: String, formatVersion: Int): PaletteBundle? {
        val swatches = root.getJSONArray("swatches")
        val colors = (0 until swatches.length()).map { index ->
            val item = swatches.getJSONObject(index)
            val rgb = item.getJSONArray("rgb")
            // This return leaves parseCurrentPalette itself, not just the lambda, so one malformed
            // swatch rejects the whole palette.
            if (rgb.length() != RGB_COMPONENT_COUNT) return null

            val red = rgb.getInt(0)
            val green = rgb.getInt(1)
            val blue = rgb.getInt(2)
            if (red !in RGB_COMPONENT_RANGE || green !in RGB_COMPONENT_RANGE || blue !in RGB_COMPONENT_RANGE) {
                return null
            }

            // getString throws when beadNumber is missing, while displayLabel falls back to the
            // bead number.
            val beadNumber = item.getString("beadNumber")
            BeadColor(
                code = beadNumber,
                name = item.optString("displayLabel", beadNumber),
                hex = "#%02X%02X%02X".format(red, green, blue),
                r = red,
                g = green,
                b = blue,
            )
        }.toList()

        // An empty swatches array gives null rather than a bundle with no colors.
        if (colors.isEmpty()) return null

        // The description falls back to the swatch count, so 12 swatches give "12 个色号".
        return PaletteBundle(
            id = root.optString("catalogId", fallbackId),
            name = root.optString("displayTitle", fallbackId),
            description = root.optString("summary", "${colors.size} 个色号"),
            colors = colors,
            formatVersion = formatVersion,
            revision = root.optInt("revision", 1),
        )
    }

    private fun parseLegacyPalette(root: JSONObject, id: String): PaletteBundle? {
        val array = root.getJSONArray("palette")
        val colors = (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            // A missing hex defaults to black. An unparseable one makes Color.parseColor throw,
            // and loadAssetPalette turns that into null.
            val hex = item.optString("hex", "#000000")
            val parsedColor = Color.parseColor(hex)
            BeadColor(
                code = item.optString("code", item.optString("id", "")),
                name = item.optString("name", item.optString("code", "")),
                hex = hex,
                r = Color.red(parsedColor),
                g = Color.green(parsedColor),
                b = Color.blue(parsedColor),
            )
        }.toList()

        if (colors.isEmpty()) return null

        // Legacy bundles always take the id derived from the file name and keep the default
        // revision 1.
        return PaletteBundle(
            id = id,
            name = root.optString("name", id),
            description = root.optString("des", "${colors.size} 个色号"),
            colors = colors,
            formatVersion = LEGACY_FORMAT_VERSION,
        )
    }

    /** 解析用户可选调色板。内置色卡与 assets 下文件同名时，始终优先内置实例。 */
    fun resolve(context: Context, id: String): PaletteBundle? {
        // Surrounding whitespace is ignored, and a blank id returns null before any asset lookup.
        // Built-in ids such as "standard" win over an asset file with the same base name.
        val trimmedId = id.trim()
        if (trimmedId.isEmpty()) return null
        return builtinLibraries().find { it.id == trimmedId } ?: loadAssetPalette(context, trimmedId)
    }
}
