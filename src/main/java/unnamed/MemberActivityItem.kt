package unnamed

/** A short-video platform named in a free-membership application, by the number the server keeps for it. */
class ShortVideoApp(val platform: Int, val name: String)

/** The free-membership activity's fixed data. */
object MemberActivityItem {
    /** The platforms the activity takes part on ("抖音 / 小红书 / 快手均可参与"). */
    val shortVideoApps = listOf(
        ShortVideoApp(1, "抖音"),
        ShortVideoApp(2, "小红书"),
        ShortVideoApp(3, "快手"),
    )
}
