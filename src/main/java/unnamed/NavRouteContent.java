/*
 * Composable content for navigation destinations. Each instance captures a back stack entry and a
 * NavHostController. When invoked with a Composer and an int, it calls one of ten MainActivity
 * route builders chosen by routeIndex and returns that builder's result.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.lanbevik.pindou.success.MainActivity;

import kotlin.jvm.functions.Function2;

public final class NavRouteContent implements Function2 {
    public final NavBackStackEntry backStackEntry;
    public final NavHostController navController;
    /**
     * Cases 0 to 8 each map to one builder; 9 and any other value fall through to
     * buildEntryRouteJ.
     */
    public final int routeIndex;

    /**
     * This constructor always selects index 7, buildEntryRouteB1; the controller comes first here
     * but second in the other constructor.
     */
    public NavRouteContent(NavHostController navHostController, NavBackStackEntry navBackStackEntry) {
        this.routeIndex = 7;
        this.navController = navHostController;
        this.backStackEntry = navBackStackEntry;
    }

    public NavRouteContent(NavBackStackEntry navBackStackEntry, NavHostController navHostController, int i) {
        this.routeIndex = i;
        this.backStackEntry = navBackStackEntry;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int routeIndex = this.routeIndex;
        NavHostController navController = this.navController;
        NavBackStackEntry backStackEntry = this.backStackEntry;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // All ten builders receive the entry, controller, Composer and int in the same order.
        switch (routeIndex) {
            case 0:
                return MainActivity.buildEntryRouteQ1(backStackEntry, navController, composer, intValue);
            case 1:
                return MainActivity.buildEntryRouteG(backStackEntry, navController, composer, intValue);
            case 2:
                return MainActivity.buildEntryRouteZ(backStackEntry, navController, composer, intValue);
            case 3:
                return MainActivity.buildEntryRouteZ2(backStackEntry, navController, composer, intValue);
            case 4:
                return MainActivity.buildEntryRouteV0(backStackEntry, navController, composer, intValue);
            case 5:
                return MainActivity.createResultRoute(backStackEntry, navController, composer, intValue);
            case 6:
                return MainActivity.buildEntryRouteE0(backStackEntry, navController, composer, intValue);
            case 7:
                return MainActivity.buildEntryRouteB1(backStackEntry, navController, composer, intValue);
            case 8:
                return MainActivity.buildEntryRouteG2(backStackEntry, navController, composer, intValue);
            default:
                return MainActivity.buildEntryRouteJ(backStackEntry, navController, composer, intValue);
        }
    }
}
