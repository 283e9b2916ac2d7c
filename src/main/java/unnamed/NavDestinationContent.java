/*
 * Adapts MainActivity route builders to the four-argument content callback that Compose Navigation
 * gives each destination. The index fixed at construction picks the builder. Each invoke unpacks
 * the animated-content scope, back stack entry, composer and changed-flags integer, and forwards
 * them along with the stored NavHostController. Whatever the builder returns is handed straight
 * back, so this class only dispatches and keeps no state beyond its two fields.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.lanbevik.pindou.success.MainActivity;

import kotlin.jvm.functions.Function4;

public final class NavDestinationContent implements Function4 {

    /**
     * Picks the route: 0 through 28 have their own cases, and every other value, including
     * negatives and 29, takes the default branch.
     */
    public final int index;
    /**
     * The same controller goes to whichever builder runs, so the destination can navigate onward.
     */
    public final NavHostController navController;

    /**
     * Any int is accepted; nothing here checks the index against the number of cases.
     */
    public NavDestinationContent(NavHostController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments arrive untyped through Function4. The casts fix their order as scope, back
        // stack entry, composer, then changed flags, and a caller using any other order gets a
        // ClassCastException before a route runs.
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Unboxed once up front, so a null Integer throws a NullPointerException before dispatch.
        int intValue = ((Integer) obj4).intValue();
        // Screens are matched to indexes only by this switch. Reordering or inserting cases
        // silently changes which screen an existing index opens; for example, 7 now opens
        // createOrderRoute and 16 opens createCheckoutRoute.
        switch (this.index) {
            case 0:
                return MainActivity.buildAnimatedRouteH3(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 1:
                return MainActivity.buildAnimatedRouteG0(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 2:
                return MainActivity.buildAnimatedRouteJ0(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 3:
                return MainActivity.buildAnimatedRouteI(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 4:
                return MainActivity.buildAnimatedRouteT2(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 5:
                return MainActivity.buildAnimatedRouteM(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 6:
                return MainActivity.buildAnimatedRouteL0(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 7:
                return MainActivity.createOrderRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 8:
                return MainActivity.createCommentRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 9:
                return MainActivity.createDetailRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 10:
                return MainActivity.createDraftRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 11:
                return MainActivity.buildAnimatedRouteV2(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 12:
                return MainActivity.buildAnimatedRouteB3(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 13:
                return MainActivity.buildAnimatedRouteC1(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 14:
                return MainActivity.buildAnimatedRouteY2(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 15:
                return MainActivity.buildAnimatedRouteW2(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 16:
                return MainActivity.createCheckoutRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 17:
                return MainActivity.createPreviewRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 18:
                return MainActivity.createUploadRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 19:
                return MainActivity.buildAnimatedRouteA1(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 20:
                return MainActivity.buildAnimatedRouteI2(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 21:
                return MainActivity.buildAnimatedRouteF0(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 22:
                return MainActivity.buildAnimatedRouteP0(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 23:
                return MainActivity.buildAnimatedRouteM1(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 24:
                return MainActivity.createEnterRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 25:
                return MainActivity.buildAnimatedRouteG3(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 26:
                return MainActivity.buildAnimatedRouteL1(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 27:
                return MainActivity.buildAnimatedRouteUpperG3(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            case 28:
                return MainActivity.createSearchRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
            // Catch-all: an out-of-range index opens the profile route instead of failing, so a
            // wrong index shows up only as the wrong screen.
            default:
                return MainActivity.createProfileRoute(this.navController, animatedContentScope, navBackStackEntry, composer, intValue);
        }
    }
}
