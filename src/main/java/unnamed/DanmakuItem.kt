package unnamed

/** One user comment the VIP page's banner scrolls past as danmaku. */
data class DanmakuItem(
    val user: String,
    val avatar: String,
    val time: String,
    val content: String,
    val coverUrl: String,
)
