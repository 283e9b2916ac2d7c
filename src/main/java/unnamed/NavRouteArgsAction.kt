package unnamed

import android.net.Uri
import androidx.navigation.NavHostController

/**
 * Navigation callback that takes two arguments. Kind 5 opens a work category's list from the
 * home screen: the category id and its name, which becomes the list's title.
 */
class NavRouteArgsAction(
    private val navController: NavHostController,
    private val kind: Int,
) : (Long, String) -> Unit {
    override fun invoke(id: Long, name: String) {
        when (kind) {
            5 -> navController.navigate("category_works/$id?name=${Uri.encode(name)}")
        }
    }
}
