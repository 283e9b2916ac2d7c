/*
 * Turns a fixed integer route id into a single navigation action, usable wherever a no-argument
 * callback is expected. Ids 0 to 12 go through MainActivity helpers. Ids 13, 15 and 16 go through
 * recharge helpers with a source tag. Ids 14 and 17 to 28 navigate to literal route strings.
 */
package unnamed

import androidx.navigation.NavHostController

import com.lanbevik.pindou.success.MainActivity

class NavRouteAction(
    private val navController: NavHostController,
    private val routeId: Int,
) : Function0<Unit> {
    /**
     * Each id selects exactly one branch; any id outside 0 to 28, negatives included, falls to
     * else and opens my_wishes.
     */
    override fun invoke()= when (routeId) {
    0 -> MainActivity.openWishes(navController)
    1 -> MainActivity.openFamily(navController)
    2 -> MainActivity.openCanvas(navController)
    3 -> MainActivity.openFamilyMembers(navController)
    4 -> MainActivity.openCustomPatterns(navController)
    5 -> MainActivity.openPainting(navController)
    6 -> MainActivity.openFamilyOverview(navController)
    7 -> MainActivity.openCapture(navController)
    8 -> MainActivity.openAchievement(navController)
    9 -> MainActivity.openHome(navController)
    10 -> MainActivity.openFilters(navController)
    11 -> MainActivity.openLibrary(navController)
    12 -> MainActivity.openVipPurchase(navController)
    // Ids 13 and 15 call the same VIP recharge helper and differ only in the tag, work_detail
    // versus profile_or_home.
    13 -> navigateToVipRecharge(navController, "work_detail")
    14 -> navController.navigate("editor")
    15 -> navigateToVipRecharge(navController, "profile_or_home")
    16 -> navigateToBeanRecharge(navController, "profile", false)
    17 -> navController.navigate("bean_ledger")
    18 -> navController.navigate("task_center")
    19 -> navController.navigate("partner_center")
    20 -> navController.navigate("free_membership")
    21 -> navController.navigate("publish_work")
    22 -> navController.navigate("creator_profile")
    23 -> navController.navigate("cloud_space")
    24 -> navController.navigate("search")
    25 -> navController.navigate("crop")
    26 -> navController.navigate("immersion_settings")
    27 -> navController.navigate("my_likes")
    28 -> navController.navigate("my_published_works")
    else -> navController.navigate("my_wishes")
}
}
