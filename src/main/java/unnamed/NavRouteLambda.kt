/*
 * Maps a fixed integer chosen at construction to one navigation action on the held
 * NavHostController, acting as a one-argument callback. Ids 0 to 9 delegate to MainActivity
 * helpers. Ids 10 to 16 and every other id build a "name/value" route string and navigate to it
 * directly. The argument is cast inside each case, so its expected type depends on the id.
 */
package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.lanbevik.pindou.success.MainActivity
import com.lanbevik.pindou.success.network.WishData

/**
 * 按 [`$id`] 选择导航目标的回调，参数为目标页面所需的 id、字符串或心愿数据。
 */
internal class NavRouteLambda(
    private val `$navController`: NavHostController,
    private val `$id`: Int
) : Function1<Any?, Unit> {
    /**
     * The argument must be a Long for most ids, a String for 1, 4 and 5, a WishData for 2 and an
     * Int for 12. A null or mismatched argument makes the cast throw.
     */
    public override operator fun invoke(userId: Any?) {
        when (`$id`) {
            0 -> MainActivity.navigateWithId(`$navController`, (userId as Long))
            1 -> MainActivity.navigateWithKey(`$navController`, (userId as String))
            2 -> MainActivity.navigateWithWish(`$navController`, (userId as WishData))
            3 -> MainActivity.navigateWithItemId(`$navController`, (userId as Long))
            4 -> MainActivity.navigateWithName(`$navController`, (userId as String))
            5 -> MainActivity.navigateWithPath(`$navController`, (userId as String))
            6 -> MainActivity.navigateWithRecordId(`$navController`, (userId as Long))
            7 -> MainActivity.navigateWithEntryId(`$navController`, (userId as Long))
            8 -> MainActivity.navigateWithTargetId(`$navController`, (userId as Long))
            9 -> MainActivity.navigateWithSourceId(`$navController`, (userId as Long))
            // For example, id 10 called with 42L navigates to report_work/42.
            10 -> {
                val route: String = "report_work/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
            11 -> {
                val route: String = "work_detail/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
            12 -> {
                // This case expects an Int, unlike its neighbours, so passing a Long here makes
                // the cast throw.
                val longId: Int = userId as Int
                val route: String = "bead_craft_plan/$longId"
                `$navController`.navigate(route)
                Unit
            }
            13 -> {
                val route: String = "slice_pattern/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
            14 -> {
                val route: String = "bean_relax/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
            15 -> {
                val route: String = "work_preview/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
            // This builds the same bean_relax route as id 14.
            16 -> {
                val route: String = "bean_relax/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
            else -> {
                // Any id outside 0 to 16, including negative ids, lands here and builds the same
                // slice_pattern route as id 13.
                val route: String = "slice_pattern/${userId as Long}"
                `$navController`.navigate(route)
                Unit
            }
        }
    }
}
