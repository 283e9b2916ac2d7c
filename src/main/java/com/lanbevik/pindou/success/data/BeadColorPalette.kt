/*
 * Holds a fixed list of 24 bead colors and answers lookups against it, either an exact match by
 * code or the nearest entry to an RGB triple using BeadColor.distanceTo.
 */
package com.lanbevik.pindou.success.data

object BeadColorPalette {
    /**
     * Order matters here: findClosest falls back to the first entry, and minByOrNull keeps the
     * earliest of several equally distant colors.
     */
    val colors = listOf(
        BeadColor("H01", "经典白", "#FFFFFF", 255, 255, 255),
        BeadColor("H02", "午夜黑", "#1A1A1A", 26, 26, 26),
        BeadColor("H03", "泡泡糖粉", "#FF85A2", 255, 133, 162),
        BeadColor("H04", "火焰红", "#EF233C", 239, 35, 60),
        BeadColor("H05", "深海蓝", "#1D3557", 29, 53, 87),
        BeadColor("H06", "晴空蓝", "#4EA8DE", 78, 168, 222),
        BeadColor("H07", "蜜糖黄", "#FFD166", 255, 209, 102),
        BeadColor("H08", "翡翠绿", "#06D6A0", 6, 214, 160),
        BeadColor("H09", "亮蜜橙", "#F77F00", 247, 127, 0),
        BeadColor("H10", "罗兰紫", "#7209B7", 114, 9, 183),
        BeadColor("H11", "拿铁棕", "#6F4E37", 111, 78, 55),
        BeadColor("H12", "太空烟灰", "#8D99AE", 141, 153, 174),
        BeadColor("H13", "奶油米色", "#FDF0D5", 253, 240, 213),
        BeadColor("H14", "少女樱粉", "#FFCAD4", 255, 202, 212),
        BeadColor("H15", "玫红绯色", "#D90429", 217, 4, 41),
        BeadColor("H16", "活力珊瑚粉", "#FF6B8A", 255, 107, 138),
        BeadColor("H17", "深青松绿", "#008080", 0, 128, 128),
        BeadColor("H18", "淡薰衣草", "#E2CFC4", 226, 207, 196),
        BeadColor("H19", "琥珀金", "#D4AF37", 212, 175, 55),
        BeadColor("H20", "青铜栗", "#CD7F32", 205, 127, 50),
        BeadColor("H21", "亮荧光黄", "#CCFF00", 204, 255, 0),
        BeadColor("H22", "薄荷冰绿", "#A8E6CF", 168, 230, 207),
        BeadColor("H23", "芥末土黄", "#D3D333", 211, 211, 51),
        BeadColor("H24", "丁香紫", "#DDA0DD", 221, 160, 221)
    )

    /**
     * Returns null when no code matches, and since every code in the list is unique, at most one
     * entry can match.
     */
    fun findByCode(code: String): BeadColor? = colors.find { it.code == code }

    /**
     * 在调色盘中查找与该 RGB 最相似的色号
     */
    fun findClosest(r: Int, g: Int, b: Int): BeadColor {
        // Measures the distance to all 24 entries on every call. The elvis branch runs only for an
        // empty list, which this fixed list never is, so the result is never null.
        return colors.minByOrNull { it.distanceTo(r, g, b) } ?: colors[0]
    }
}
