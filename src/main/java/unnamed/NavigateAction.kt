/*
 * Wraps a navigation target in a no-argument callback, where an integer code chooses which route
 * the NavHostController navigates to, or otherwise goes back.
 */
package unnamed

import androidx.navigation.NavHostController

class NavigateAction(
    private val navController: NavHostController,
    private val kind: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // Codes 0 through 12 each map to one fixed route string. Any other code, such as -1 or 13,
        // pops the back stack instead of navigating.
        when (this.kind) {
            0 -> navController.navigate("wish_submit")
            1 -> navController.navigate("export_records")
            2 -> navController.navigate("browse_history")
            3 -> navController.navigate("details")
            4 -> navController.navigate("chibi_record")
            5 -> navController.navigate("bead_inventory")
            6 -> navController.navigate("wish_pool")
            7 -> navController.navigate("about_us")
            8 -> navController.navigate("contact_support")
            9 -> navController.navigate("feedback")
            10 -> navController.navigate("message_center")
            11 -> navController.navigate("brand_colors")
            12 -> navController.navigate("report_records")
            else -> navController.popBackStack()
        }
    }
}
