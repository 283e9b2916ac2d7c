/*
 * One Function4 class stands in for eighteen navigation callbacks, chosen by the route index fixed
 * at construction. Cases 0 through 15 receive the animated content scope, back stack entry,
 * composer and change flags of a composable destination. They forward these, with the captured
 * NavHostController, to the matching MainActivity route builder. Case 16 takes a long, a
 * ViewModelStoreOwner, a composer and flags, and any other index takes a long and three strings.
 * Arguments are cast by position, so each index must be invoked with the argument types of its
 * case or invoke throws ClassCastException.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.lanbevik.pindou.success.MainActivity;

import kotlin.jvm.functions.Function4;

public final class NavRouteDispatcher implements Function4 {
    /**
     * Passed unchanged to whichever route builder the index selects.
     */
    public final NavHostController navController;
    /**
     * Fixed per instance. Values 0 to 16 pick their own case, and every other value, including
     * negatives, falls through to the default share route.
     */
    public final int routeIndex;

    public NavRouteDispatcher(NavHostController navHostController, int i) {
        this.routeIndex = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Read once into a local so every branch passes the same controller reference.
        NavHostController navHostController = this.navController;
        // Each case returns the builder's result directly, so invoke returns whatever that builder
        // yields.
        switch (this.routeIndex) {
            case 0:
                // The typed locals only name the positional arguments; the casts are what enforce
                // the expected types.
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry entry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                // The boxed Integer is unboxed here, so a null flags argument throws
                // NullPointerException before the builder runs.
                int changed = ((Integer) obj4).intValue();
                return MainActivity.createNotificationRoute(navHostController, composable, entry, composer, changed);
            case 1:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry entry2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                int changed2 = ((Integer) obj4).intValue();
                return MainActivity.createMainRoute(navHostController, composable2, entry2, composer2, changed2);
            case 2:
                // Same four-argument shape as the neighbouring composable routes, with the casts
                // done inline.
                return MainActivity.createEditorRoute(navHostController, (AnimatedContentScope) obj, (NavBackStackEntry) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            case 3:
                AnimatedContentScope composable3 = (AnimatedContentScope) obj;
                NavBackStackEntry entry3 = (NavBackStackEntry) obj2;
                Composer composer3 = (Composer) obj3;
                int changed3 = ((Integer) obj4).intValue();
                return MainActivity.createCropImageRoute(navHostController, composable3, entry3, composer3, changed3);
            case 4:
                AnimatedContentScope composable4 = (AnimatedContentScope) obj;
                NavBackStackEntry entry4 = (NavBackStackEntry) obj2;
                Composer composer4 = (Composer) obj3;
                int changed4 = ((Integer) obj4).intValue();
                return MainActivity.createInviteRoute(navHostController, composable4, entry4, composer4, changed4);
            case 5:
                AnimatedContentScope composable5 = (AnimatedContentScope) obj;
                NavBackStackEntry entry5 = (NavBackStackEntry) obj2;
                Composer composer5 = (Composer) obj3;
                int changed5 = ((Integer) obj4).intValue();
                return MainActivity.createProfileRoute(navHostController, composable5, entry5, composer5, changed5);
            case 6:
                AnimatedContentScope composable6 = (AnimatedContentScope) obj;
                NavBackStackEntry entry6 = (NavBackStackEntry) obj2;
                Composer composer6 = (Composer) obj3;
                int changed6 = ((Integer) obj4).intValue();
                return MainActivity.createSettingsRoute(navHostController, composable6, entry6, composer6, changed6);
            case 7:
                AnimatedContentScope composable7 = (AnimatedContentScope) obj;
                NavBackStackEntry entry7 = (NavBackStackEntry) obj2;
                Composer composer7 = (Composer) obj3;
                int changed7 = ((Integer) obj4).intValue();
                return MainActivity.createGroupRoute(navHostController, composable7, entry7, composer7, changed7);
            case 8:
                AnimatedContentScope composable8 = (AnimatedContentScope) obj;
                NavBackStackEntry entry8 = (NavBackStackEntry) obj2;
                Composer composer8 = (Composer) obj3;
                int changed8 = ((Integer) obj4).intValue();
                return MainActivity.createLoginRoute(navHostController, composable8, entry8, composer8, changed8);
            case 9:
                AnimatedContentScope composable9 = (AnimatedContentScope) obj;
                NavBackStackEntry entry9 = (NavBackStackEntry) obj2;
                Composer composer9 = (Composer) obj3;
                int changed9 = ((Integer) obj4).intValue();
                return MainActivity.createHistoryRoute(navHostController, composable9, entry9, composer9, changed9);
            case 10:
                AnimatedContentScope composable10 = (AnimatedContentScope) obj;
                NavBackStackEntry entry10 = (NavBackStackEntry) obj2;
                Composer composer10 = (Composer) obj3;
                int changed10 = ((Integer) obj4).intValue();
                return MainActivity.createTimelineRoute(navHostController, composable10, entry10, composer10, changed10);
            case 11:
                AnimatedContentScope composable11 = (AnimatedContentScope) obj;
                NavBackStackEntry entry11 = (NavBackStackEntry) obj2;
                Composer composer11 = (Composer) obj3;
                int changed11 = ((Integer) obj4).intValue();
                return MainActivity.createPreviewRoute(navHostController, composable11, entry11, composer11, changed11);
            case 12:
                AnimatedContentScope composable12 = (AnimatedContentScope) obj;
                NavBackStackEntry entry12 = (NavBackStackEntry) obj2;
                Composer composer12 = (Composer) obj3;
                int changed12 = ((Integer) obj4).intValue();
                return MainActivity.createDetailRoute(navHostController, composable12, entry12, composer12, changed12);
            case 13:
                AnimatedContentScope composable13 = (AnimatedContentScope) obj;
                NavBackStackEntry entry13 = (NavBackStackEntry) obj2;
                Composer composer13 = (Composer) obj3;
                int changed13 = ((Integer) obj4).intValue();
                return MainActivity.createFeedbackRoute(navHostController, composable13, entry13, composer13, changed13);
            case 14:
                AnimatedContentScope composable14 = (AnimatedContentScope) obj;
                NavBackStackEntry entry14 = (NavBackStackEntry) obj2;
                Composer composer14 = (Composer) obj3;
                int changed14 = ((Integer) obj4).intValue();
                return MainActivity.createGalleryRoute(navHostController, composable14, entry14, composer14, changed14);
            case 15:
                AnimatedContentScope composable15 = (AnimatedContentScope) obj;
                NavBackStackEntry entry15 = (NavBackStackEntry) obj2;
                Composer composer15 = (Composer) obj3;
                int changed15 = ((Integer) obj4).intValue();
                return MainActivity.createAboutRoute(navHostController, composable15, entry15, composer15, changed15);
            case 16:
                // Unlike cases 0 to 15, the first argument is unboxed to a long and the second is
                // cast to ViewModelStoreOwner. A null first argument throws NullPointerException
                // during unboxing.
                return MainActivity.createSplashRoute(navHostController, ((Long) obj).longValue(), (ViewModelStoreOwner) obj2, (Composer) obj3, ((Integer) obj4).intValue());
            default:
                // Catch-all for any index outside 0 to 16. The long and the three strings are
                // forwarded with no Composer or change flags, and a null first argument fails when
                // unboxed.
                return MainActivity.createShareRoute(navHostController, ((Long) obj).longValue(), (String) obj2, (String) obj3, (String) obj4);
        }
    }
}
