/*
 * Turns an integer action code into one of many small one-argument callbacks, so one class can
 * serve as navigation option setup, slide transitions, field extractors, a logo view factory and a
 * layer filter. The code is fixed at construction and read again on every invoke. The argument
 * must be the type its branch casts to, or the call throws ClassCastException. Any code not listed
 * falls to the else branch, which sets single-top launching.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.R
import androidx.sqlite.SQLiteStatement
import java.lang.ref.WeakReference

import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.PartnerActionSummaryData
import com.lanbevik.pindou.success.network.PartnerData
import com.lanbevik.pindou.success.network.WorkData

class ActionDispatcher(private val action: Int) : Function1<Any?, Any?> {

    /**
     * Branches that only configure or check their argument return Unit; the others return the
     * value they extract or build.
     */
    override fun invoke(p1: Any?): Any? {
        return when (action) {
            // These codes only check that the argument is a PopUpToBuilder and change nothing.
            0, 1, 2 -> { p1 as PopUpToBuilder; Unit }
            // Yields null when the parent is a ViewParent that is not a View, as at the root of a
            // hierarchy.
            3 -> (p1 as View).parent as? View
            // The navigation tag may hold the controller itself or a WeakReference to it; a
            // cleared reference or a tag of any other type gives null.
            4 -> (p1 as View).getTag(R.id.nav_controller_view_tag).let { if (it is WeakReference<*>) it.get() as NavController? else it as? NavController }
            // Codes 5 to 8 pair enter and exit slides for both horizontal directions with the same
            // 260 ms ease, so forward and back moves mirror each other.
            5 -> (p1 as AnimatedContentTransitionScope<*>)
                .slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left,
                    tween(durationMillis = 260, easing = FastOutSlowInEasing))
            6 -> (p1 as AnimatedContentTransitionScope<*>)
                .slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left,
                    tween(durationMillis = 260, easing = FastOutSlowInEasing))
            7 -> (p1 as AnimatedContentTransitionScope<*>)
                .slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right,
                    tween(durationMillis = 260, easing = FastOutSlowInEasing))
            8 -> (p1 as AnimatedContentTransitionScope<*>)
                .slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right,
                    tween(durationMillis = 260, easing = FastOutSlowInEasing))
            9 -> (p1 as NavOptionsBuilder).run { launchSingleTop = true }
            // Codes 10 to 25, except 15, 16 and 24, read one identifying field from a typed item.
            10 -> (p1 as PartnerData).id
            11 -> (p1 as PartnerActionSummaryData).code
            12 -> (p1 as ExportRecordItem).id
            13 -> (p1 as WorkData).id
            14 -> (p1 as WorkData).id
            15 -> {
                p1 as String
                Unit
            }
            16 -> {
                val list = BrandColorPalettes.palettes
                // Adapts ListItemContent to the grid's item lambda; the palette list is read once,
                // so count and content use the same list.
                val itemContent: @Composable LazyGridItemScope.(Int) -> Unit = { index -> ListItemContent(list)(this, index) }
                (p1 as LazyGridScope).items(
                    count = list.size,
                    key = null,
                    span = null,
                    contentType = ItemKeyFactory(list, 4),
                    itemContent = itemContent
                )
                Unit
            }
            17 -> (p1 as SavedWorkItem).id
            18 -> (p1 as ExportRecordItem).id
            19 -> (p1 as ProfileUserItem).id
            20 -> (p1 as ProfileUserItem).id
            21 -> (p1 as InteractionCardData).id
            22 -> (p1 as InteractionCardData).id
            23 -> (p1 as SavedWorkItem).id
            24 -> {
                // The argument must be a Context, and a new ImageView is returned on every call.
                val imageView = ImageView(p1 as Context)
                imageView.setImageResource(2131623936)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.contentDescription = "App Logo"
                imageView
            }
            25 -> (p1 as DraftEntity).id
            26 -> {
                val layer = p1 as CanvasLayer
                // True only when the layer is both canvas-typed and visible.
                layer.isCanvasType && layer.isVisible
            }
            // Negates the value and subtracts 24: 10 gives -34 and -30 gives 6.
            27 -> -(p1 as Int) - 24
            // Only checks the type; the statement is not used.
            28 -> { p1 as SQLiteStatement; Unit }
            else -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                Unit
            }
        }
    }
}
