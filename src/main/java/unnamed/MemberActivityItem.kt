package unnamed

import androidx.annotation.DrawableRes
import com.lanbevik.pindou.success.R

/**
 * A short-video platform of the free-membership activity: [id] is the number the server keeps for
 * it (an application's platform), [name] and [iconRes] are what the platform sheet and the
 * application form show, and [packageName] is the app that openShortVideoApp starts.
 */
class ShortVideoApp(val id: Int, val name: String, @DrawableRes val iconRes: Int, val packageName: String)

/** The free-membership activity's fixed data. */
object MemberActivityItem {
    /** The platforms the activity takes part on ("抖音 / 小红书 / 快手均可参与"), in the order the app names them. */
    val shortVideoApps = listOf(
        ShortVideoApp(1, "抖音", R.drawable.ic_platform_douyin, "com.ss.android.ugc.aweme"),
        ShortVideoApp(2, "小红书", R.drawable.ic_platform_xiaohongshu, "com.xingin.xhs"),
        ShortVideoApp(3, "快手", R.drawable.ic_platform_kuaishou, "com.smile.gifmaker"),
    )
}
