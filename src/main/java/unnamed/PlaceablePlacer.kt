/*
 * Places the held placeable at 0,0 via placeRelative, which mirrors x in right-to-left layouts.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class PlaceablePlacer(val placeable: Placeable) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            this@PlaceablePlacer.placeable.placeRelative(0, 0)
        }
    }
}
