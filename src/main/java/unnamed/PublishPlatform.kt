package unnamed

import com.lanbevik.pindou.success.R

/** A short-video platform the user can publish on, as the platform sheet shows it. */
class PublishPlatform(val label: String, val iconRes: Int)

/** The platforms of the platform sheet, in the order the app names them. */
object PublishPlatforms {
    val all = listOf(
        PublishPlatform("抖音", R.drawable.ic_platform_douyin),
        PublishPlatform("小红书", R.drawable.ic_platform_xiaohongshu),
        PublishPlatform("快手", R.drawable.ic_platform_kuaishou),
    )
}
