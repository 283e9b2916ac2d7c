/*
 * Stand-in for the app's backend server: the small plain data it starts with (categories, ~30
 * works with their bead patterns, sounds, partners, packages, tasks...) and the images and sounds
 * it serves for them, all built here in code. The app's real server can't be had (see PindouBackend).
 */
package com.lanbevik.pindou.success.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import kotlin.random.Random

private class BeadColor(val code: String, val name: String, val hex: String) {
    val argb: Int = 0xFF000000.toInt() or hex.removePrefix("#").toInt(16)
}

private val COLORS = listOf(
    BeadColor("A1", "奶白", "#FFF8E7"),
    BeadColor("A6", "柠檬黄", "#FFE14D"),
    BeadColor("B3", "草绿", "#6CC24A"),
    BeadColor("C5", "天蓝", "#4FA3E0"),
    BeadColor("D2", "紫罗兰", "#9B6BD3"),
    BeadColor("E3", "橘橙", "#FF9800"),
    BeadColor("F4", "桃粉", "#FF8FB1"),
    BeadColor("F8", "大红", "#E53935"),
    BeadColor("G5", "棕色", "#8D5A3B"),
    BeadColor("H2", "浅灰", "#BDBDBD"),
    BeadColor("H7", "黑色", "#212121"),
)

private val CATEGORY_WORKS = linkedMapOf(
    "动物" to listOf("小猫", "小狗", "兔子", "熊猫", "小鸡", "企鹅"),
    "卡通" to listOf("笑脸", "星星", "爱心", "彩虹", "云朵", "蘑菇"),
    "美食" to listOf("西瓜", "草莓", "甜甜圈", "冰淇淋", "蛋糕", "寿司"),
    "节日" to listOf("圣诞树", "灯笼", "南瓜灯", "福字", "雪人", "烟花"),
    "风景" to listOf("太阳", "月亮", "大海", "山峰", "小花", "树叶"),
)

private val TAG_NAMES = listOf("可爱", "简单", "新手", "像素风", "节日", "小动物", "水果", "复古")

/** A bead grid of size n: a color index per cell, or -1 for an empty cell. */
private fun shapeGrid(shape: Int, n: Int, main: Int, accent: Int, dark: Int): Array<IntArray> {
    val c = (n - 1) / 2.0
    return Array(n) { y ->
        IntArray(n) { x ->
            val dx = x - c
            val dy = y - c
            val r = n / 2.0 - 0.5
            when (shape) {
                // heart
                0 -> {
                    val u = dx / r * 1.2
                    val v = -dy / r * 1.2 + 0.3
                    val f = (u * u + v * v - 1)
                    if (f * f * f - u * u * v * v * v <= 0) main else -1
                }
                // filled circle with a ring
                1 -> {
                    val d = dx * dx + dy * dy
                    when {
                        d <= (r - 1.5) * (r - 1.5) -> main
                        d <= r * r -> dark
                        else -> -1
                    }
                }
                // diamond
                2 -> if (abs(dx) + abs(dy) <= r) (if (abs(dx) + abs(dy) <= r / 2) accent else main) else -1
                // smiley
                3 -> {
                    val d = dx * dx + dy * dy
                    val eye = y == (n / 3) && (x == n / 3 || x == n - 1 - n / 3)
                    val mouth = y == (2 * n / 3) && abs(dx) <= r / 2
                    when {
                        d > r * r -> -1
                        eye || mouth -> dark
                        else -> main
                    }
                }
                // stripes
                4 -> if ((y / 2) % 2 == 0) main else accent
                // checker flower
                else -> {
                    val petal = (abs(dx) <= 1 || abs(dy) <= 1) && dx * dx + dy * dy <= r * r
                    when {
                        abs(dx) <= 1 && abs(dy) <= 1 -> accent
                        petal -> main
                        (x + y) % 2 == 0 -> dark
                        else -> -1
                    }
                }
            }
        }
    }
}

/** The pattern file in the form the app publishes and reads (schema 3, flattened pixels). */
private fun patternJson(title: String, grid: Array<IntArray>, colors: List<BeadColor>): String {
    val counts = linkedMapOf<Int, Int>()
    val pixels = mutableListOf<List<Any>>()
    grid.forEachIndexed { y, row ->
        row.forEachIndexed { x, index ->
            if (index >= 0) {
                counts[index] = (counts[index] ?: 0) + 1
                pixels += listOf(x, y, colors[index].code)
            }
        }
    }
    val usage = counts.map { (index, count) ->
        val color = colors[index]
        val rgb = color.argb
        obj(
            "code" to color.code, "name" to color.name, "count" to count, "hex" to color.hex,
            "r" to (rgb shr 16 and 0xFF), "g" to (rgb shr 8 and 0xFF), "b" to (rgb and 0xFF),
        )
    }
    return PindouBackend.toJson(
        obj(
            "schema_version" to 3,
            "publish_type" to "flattened_pattern",
            "pixel_format" to listOf("x", "y", "code"),
            "title" to title,
            "description" to "",
            "palette_brand" to obj("id" to "MARD_pindoubei", "name" to "MARD 291"),
            "width" to grid.size,
            "height" to grid.size,
            "pixel_count" to pixels.size,
            "color_count" to counts.size,
            "color_usage" to usage,
            "pixels" to pixels,
            "palette" to usage.map { obj("code" to it["code"], "name" to it["name"], "count" to it["count"], "hex" to it["hex"]) },
        ),
    )
}

internal fun BackendState.seed(baseUrl: String) {
    this.baseUrl = baseUrl
    val colorsOf = COLORS
    fun store(key: String, bytes: ByteArray, type: String): String {
        objects[key] = StoredObject(bytes, type)
        return ossUrl(key)
    }
    fun solidPng(key: String, size: Int, color: BeadColor): String =
        store(key, png(size, size) { x, y -> if ((x - size / 2) * (x - size / 2) + (y - size / 2) * (y - size / 2) <= size * size / 4) color.argb else colorsOf[0].argb }, "image/png")

    // Accounts that own the seeded works and wishes.
    listOf("豆豆官方", "小拼", "像素猫").forEachIndexed { index, name ->
        val user = User(nextId("user"), name)
        user.registerMethod = "phone"
        user.avatarUrl = solidPng("seed/avatar/${user.id}.png", 48, colorsOf[3 + index])
        users[user.id] = user
    }

    TAG_NAMES.forEachIndexed { index, name -> tags += Tag(nextId("tag"), name, index + 1) }

    val started = now()
    var workIndex = 0
    CATEGORY_WORKS.entries.forEachIndexed { categoryIndex, (categoryName, titles) ->
        val category = Category(nextId("category"), categoryName, categoryIndex + 1)
        categories += category
        titles.forEachIndexed { shape, title ->
            workIndex++
            val work = Work(nextId("work"), users.keys.elementAt(workIndex % 3))
            val n = 10 + (workIndex % 4) * 2
            val main = 1 + (workIndex * 3) % (colorsOf.size - 3)
            val accent = 1 + (workIndex * 5 + 2) % (colorsOf.size - 3)
            val grid = shapeGrid(shape, n, main, if (accent == main) 0 else accent, colorsOf.size - 1)
            val scale = 12
            val cover = png(n * scale, n * scale) { x, y ->
                val index = grid[y / scale][x / scale]
                if (index >= 0) colorsOf[index].argb else colorsOf[0].argb
            }
            val coverKey = "seed/work/${work.id}/cover.png"
            val patternKey = "seed/work/${work.id}/pattern.json"
            val patternText = patternJson(title, grid, colorsOf)
            val beads = grid.sumOf { row -> row.count { it >= 0 } }
            val colorCount = grid.flatMap { it.toList() }.filter { it >= 0 }.toSet().size
            work.title = title
            work.description = "${categoryName}主题的${title}拼豆图纸，${n}×${n}，适合新手。"
            work.coverUrl = store(coverKey, cover, "image/png")
            work.workType = if (workIndex % 5 == 0) 1 else 2
            work.beadCount = beads
            work.baseLikes = (workIndex * 7) % 50
            work.viewCount = (workIndex * 37) % 500
            work.tags = listOf(TAG_NAMES[workIndex % TAG_NAMES.size], TAG_NAMES[(workIndex + 3) % TAG_NAMES.size]).joinToString(",")
            work.status = 2
            work.createdAt = started.minusDays((31 - workIndex).toLong())
            work.publishedAt = work.createdAt
            work.categoryIds = listOf(category.id)
            work.files = listOf(
                obj("id" to work.id * 10 + 1, "file_type" to 1, "url" to work.coverUrl, "oss_key" to coverKey, "mime_type" to "image/png", "file_size" to cover.size.toLong(), "sort_order" to 0),
                obj("id" to work.id * 10 + 3, "file_type" to 3, "url" to ossUrl(patternKey), "oss_key" to patternKey, "mime_type" to "application/json", "file_size" to patternText.length.toLong(), "sort_order" to 1),
            )
            work.pattern = obj(
                "json_url" to store(patternKey, patternText.toByteArray(), "application/json"),
                "json_oss_key" to patternKey,
                "palette_brand_id" to "MARD_pindoubei",
                "color_count" to colorCount,
                "total_beads" to beads,
                "grid_rows" to n,
                "grid_columns" to n,
                "bead_shape" to "square",
                "preview_width" to n * scale,
                "preview_height" to n * scale,
            )
            works[work.id] = work
            if (shape == 0) category.coverUrl = work.coverUrl
        }
    }

    listOf("小猫" to 12, "爱心" to 9, "圣诞树" to 7, "西瓜" to 5, "新手" to 4).forEach { (keyword, count) ->
        hotKeywords[keyword] = HotKeyword(keyword, count, started.minusHours(count.toLong()))
    }

    // Wishes of the seeded users; one was realized today by a seeded work, one yesterday.
    val wishTexts = listOf("想要一个熊猫的拼豆图纸", "求一个简单的圣诞树图纸", "希望有更多美食主题的图纸", "想要可爱的小恐龙")
    wishTexts.forEachIndexed { index, content ->
        val wish = Wish(nextId("wish"), users.keys.elementAt(index % 3), content, "")
        users.keys.take(index % 3).forEach { wish.supporters[it] = today() }
        wishes[wish.id] = wish
    }
    fun realize(wishIndex: Int, title: String, daysAgo: Long) {
        val wish = wishes.values.elementAt(wishIndex)
        val work = works.values.first { it.title == title }
        wish.status = 2
        val realized = RealizedWish(nextId("realized"), work.id, wish.id, started.toLocalDate().minusDays(daysAgo).toString())
        realizedWishes[realized.id] = realized
    }
    realize(1, "圣诞树", 1)
    realize(0, "熊猫", 0)

    vipPackages += VipPackage(nextId("vip"), "月度会员", 3000, 1800, "", 31, 1)
    vipPackages += VipPackage(nextId("vip"), "季度会员", 6800, 4500, "热销", 92, 2)
    vipPackages += VipPackage(nextId("vip"), "年度会员", 19800, 12800, "超值", 366, 3)

    beanPackages += BeanPackage(nextId("beans"), "60拼豆", 600, 60, 0, "")
    beanPackages += BeanPackage(nextId("beans"), "300拼豆", 3000, 300, 30, "多送30")
    beanPackages += BeanPackage(nextId("beans"), "680拼豆", 6800, 680, 100, "热门")
    beanPackages += BeanPackage(nextId("beans"), "1280拼豆", 12800, 1280, 260, "超值")

    listOf(
        TaskConfig(nextId("task"), "daily_sign", "每日签到", "daily_sign", "beans", 5, 1, 0, "每天签到领取拼豆"),
        TaskConfig(nextId("task"), "makeup_sign", "补签", "makeup_sign", "beans", 3, 1, 0, "看完广告补签最近7天漏签的一天"),
        TaskConfig(nextId("task"), "reward_ad_edit", "看广告得编辑次数", "reward_ad", "enter_editor", 1, 3, 0, "看完广告获得1次免费编辑"),
        TaskConfig(nextId("task"), "reward_ad_beans", "看广告得拼豆", "reward_ad", "beans", 10, 3, 0, "看完广告获得10拼豆"),
        TaskConfig(nextId("task"), "daily_save_work", "保存一次作品", "normal", "beans", 5, 1, 1, "在编辑器里保存一次作品"),
        TaskConfig(nextId("task"), "daily_immersion", "沉浸拼豆一次", "normal", "beans", 5, 1, 1, "打开沉浸模式拼一次豆"),
    ).forEach { tasks += it }

    listOf(
        Triple("小橘猫", "cat", 0L), Triple("豆豆熊", "bear", 0L), Triple("像素兔", "rabbit", 20L),
        Triple("小恐龙", "dinosaur", 30L), Triple("星星鸟", "bird", 50L),
    ).forEachIndexed { index, (name, body, price) ->
        val id = nextId("partner")
        val color = colorsOf[1 + (index * 2) % (colorsOf.size - 3)]
        val sprite = png(32, 32) { x, y ->
            val dx = x - 15.5
            val dy = y - 18.0
            when {
                (y == 14 || y == 15) && (x == 11 || x == 20) -> colorsOf.last().argb
                (dx * dx) / 144 + (dy * dy) / 121 <= 1.0 -> color.argb
                y in 4..9 && (abs(x - 9) <= (y - 4) / 2 || abs(x - 22) <= (y - 4) / 2) -> color.argb
                else -> 0
            }
        }
        partners += Partner(id, name, body, store("seed/partner/$id.png", sprite, "image/png"), index % 2 == 0, price, 32)
    }

    listOf(
        Triple("雨声", "淅淅沥沥的小雨", 220.0), Triple("海浪", "一阵阵海浪拍岸", 180.0),
        Triple("篝火", "噼啪作响的篝火", 260.0), Triple("咖啡馆", "轻声交谈的咖啡馆", 330.0),
    ).forEachIndexed { index, (title, description, tone) ->
        val id = nextId("sound")
        sounds += Sound(
            id, title, description,
            solidPng("seed/sound/$id.png", 64, colorsOf[2 + index]),
            store("seed/sound/$id.wav", wav(tone, index), "audio/wav"),
            requiresVip = index >= 2,
            price = if (index >= 2) 10 else 0,
            tags = if (index % 2 == 0) "自然,放松" else "白噪音,专注",
        )
    }

    fun bannerImage(key: String, color: BeadColor): String =
        store(key, png(320, 120) { x, _ -> if ((x / 16) % 2 == 0) color.argb else colorsOf[0].argb }, "image/png")
    banners += obj("id" to 1L, "title" to "新手入门图纸合集", "image_url" to bannerImage("seed/banner/1.png", colorsOf[6]), "link_url" to "", "sort_order" to 1)
    banners += obj("id" to 2L, "title" to "开通会员畅享全部图纸", "image_url" to bannerImage("seed/banner/2.png", colorsOf[4]), "link_url" to "", "sort_order" to 2)

    listOf("图纸很全，新手也能拼出来" to "豆豆妈", "会员解锁了好多功能，值" to "拼豆达人", "导出很方便" to "小熊").forEachIndexed { index, (content, nickname) ->
        vipReviews += obj("id" to index + 1L, "avatar_url" to users.values.elementAt(index).avatarUrl, "nickname" to nickname, "content" to content, "sort_order" to index + 1, "status" to 1)
        vipShowcases += obj("id" to index + 1L, "avatar_url" to users.values.elementAt(index).avatarUrl, "nickname" to nickname, "package_name" to vipPackages[index].name, "sort_order" to index + 1, "status" to 1)
    }

    memberActivities += obj(
        "id" to 1L,
        "title" to "晒作品领会员",
        "description" to "在小红书或抖音发布你的拼豆作品并带上话题，提交链接和截图，审核通过即送7天会员。",
        "cover_url" to bannerImage("seed/member/1/cover.png", colorsOf[5]),
        "image_urls" to listOf(bannerImage("seed/member/1/1.png", colorsOf[5]), bannerImage("seed/member/1/2.png", colorsOf[3])),
        "member_days" to 7,
    )
}

/** A PNG (8-bit RGBA) of w×h pixels, each given as ARGB. */
internal fun png(w: Int, h: Int, pixel: (Int, Int) -> Int): ByteArray {
    val raw = ByteArrayOutputStream()
    for (y in 0 until h) {
        raw.write(0)
        for (x in 0 until w) {
            val argb = pixel(x, y)
            raw.write(argb shr 16 and 0xFF)
            raw.write(argb shr 8 and 0xFF)
            raw.write(argb and 0xFF)
            raw.write(argb ushr 24)
        }
    }
    val deflater = Deflater()
    deflater.setInput(raw.toByteArray())
    deflater.finish()
    val compressed = ByteArrayOutputStream()
    val buffer = ByteArray(8192)
    while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
    deflater.end()

    val out = ByteArrayOutputStream()
    val data = DataOutputStream(out)
    data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
    fun chunk(type: String, body: ByteArray) {
        data.writeInt(body.size)
        val head = type.toByteArray()
        data.write(head)
        data.write(body)
        val crc = CRC32()
        crc.update(head)
        crc.update(body)
        data.writeInt(crc.value.toInt())
    }
    val header = ByteArrayOutputStream()
    DataOutputStream(header).apply {
        writeInt(w)
        writeInt(h)
        write(byteArrayOf(8, 6, 0, 0, 0))
    }
    chunk("IHDR", header.toByteArray())
    chunk("IDAT", compressed.toByteArray())
    chunk("IEND", ByteArray(0))
    return out.toByteArray()
}

/** Two seconds of 8 kHz 8-bit mono WAV: a soft tone with some noise. */
private fun wav(tone: Double, seed: Int): ByteArray {
    val rate = 8000
    val samples = rate * 2
    val random = Random(seed)
    val pcm = ByteArray(samples) { i ->
        val value = 0.25 * sin(2 * PI * tone * i / rate) + 0.1 * (random.nextDouble() - 0.5)
        (128 + (value * 127).toInt()).coerceIn(0, 255).toByte()
    }
    val out = ByteArrayOutputStream()
    fun int(value: Int) = repeat(4) { out.write(value shr (8 * it) and 0xFF) }
    fun short(value: Int) = repeat(2) { out.write(value shr (8 * it) and 0xFF) }
    out.write("RIFF".toByteArray()); int(36 + samples); out.write("WAVE".toByteArray())
    out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(rate); int(rate); short(1); short(8)
    out.write("data".toByteArray()); int(samples); out.write(pcm)
    return out.toByteArray()
}
