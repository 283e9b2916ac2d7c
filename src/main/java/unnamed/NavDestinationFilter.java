/*
 * Function1 over NavDestination that calls one of two static NavControllerImpl helpers with the
 * stored controller: variant 0 calls n, and every other value calls f.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class NavDestinationFilter implements Function1 {
    public final int variant;
    public final NavControllerImpl controller;

    public NavDestinationFilter(NavControllerImpl navControllerImpl, int i) {
        this.variant = i;
        this.controller = navControllerImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The input is cast unchecked, so a non-NavDestination argument throws
                // ClassCastException.
                return NavControllerImpl.n(this.controller, (NavDestination) obj);
            default:
                return NavControllerImpl.f(this.controller, (NavDestination) obj);
        }
    }
}
