/*
 * Packs many different one-argument callbacks into one Function1 class. Each instance stores an
 * integer `kind` plus three captured slots, and `invoke` casts the slots and its argument to the
 * types that `kind` expects before running the matching branch. The typed constructors fix both
 * the `kind` and the slot order. The four-argument constructor lets callers choose any `kind`, so
 * they must fill the slots in the order that branch casts them. A mismatched `kind` or slot type
 * only appears as a ClassCastException when `invoke` runs.
 */
package unnamed

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import coil.compose.AsyncImagePainter
import coil.compose.UtilsKt

import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.base.BaseScreenOnDispose
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CoroutineScope

/** Unified lambda with kind-based dispatch. */
class DispatchLambda3 : Function1<Any?, Any?> {
    /**
     * Selects the `invoke` branch. Values 0 through 16 have their own branches, and every other
     * value, including the 17 set below, runs the final `else` branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(context: Context, state: MutableState<Boolean>, scope: CoroutineScope) {
        // Sound-toggle callback: `invoke` expects a Boolean and reads context, dialog state and
        // scope from the slots in this order.
        this.kind = 4
        this.first = context
        this.second = state
        this.third = scope
    }

    constructor(source: CanvasEditorSource, label: String?, onSelect: (Int) -> Unit) {
        // The label goes into `first` and the source into `second`, which is the order the `else`
        // branch reads them.
        this.kind = 17
        this.first = label
        this.second = source
        this.third = onSelect
    }

    constructor(context: Context, title: String?, route: String?) {
        // Page-tracking effect: the title is stored first and the context last, matching the casts
        // in branch 1.
        this.kind = 1
        this.first = title
        this.second = route
        this.third = context
    }

    constructor(
        primaryState: MutableFloatState,
        index: Int,
        count: Int,
        start: Float,
        end: Float,
        secondaryState: MutableFloatState,
        tertiaryState: MutableFloatState
    ) {
        // Only the three float states are kept. Branch 13 ignores every slot.
        this.kind = 13
        this.first = primaryState
        this.second = secondaryState
        this.third = tertiaryState
    }

    /**
     * The caller is responsible for pairing this `kind` with slot values of the types its branch
     * casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Passes the two strings, the argument array and the database argument on, and returns
            // that call's result.
            0 -> {
                val firstText = first as String?
                val secondText = second as String?
                val args = third as Array<Any?>?
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(firstText, secondText, args, p1 as SupportSQLiteDatabase)
            }
            // Analytics runs only if the terms-agreement flag in the "app_settings" preferences is
            // true. The page start is then reported under `route`, and an event named by `title`
            // is logged only when the title is non-blank and the flag still reads true.
            1 -> {
                val title = first as String?
                val route = second as String?
                val ctx = third as Context
                val disposable = p1 as DisposableEffectScope
                val prefs = ctx.applicationContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
                val hasAgreed = prefs.getBoolean("has_agreed_to_terms", false)
                if (hasAgreed) {
                    try {
                        // Any Throwable from the analytics call is swallowed, so tracking can
                        // never break the effect.
                        MobclickAgent.onPageStart(route)
                    } catch (ignored: Throwable) {
                    }
                    if (title != null && !StringHelpers.isBlank(title)) {
                        val prefs2 = ctx.applicationContext.getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE)
                        if (prefs2.getBoolean("has_agreed_to_terms", false)) {
                            try {
                                MobclickAgent.onEvent(ctx, title)
                            } catch (ignored: Throwable) {
                            }
                        }
                    }
                }
                // The returned object is built from the flag as it was read during this call,
                // together with the effect scope and route.
                return BaseScreenOnDispose(hasAgreed, disposable, route)
            }
            // Emits one lazy-list item per element, with no keys. The expanded state and click
            // handler are handed to each item's content.
            2 -> {
                val items = first as List<*>
                val expanded = second as MutableState<Boolean>
                val click = third as BrandColorDetail
                val lazyListScope = p1 as LazyListScope
                lazyListScope.items(items.size, null, ItemContentFactory(items, 4), PaletteLazyItemContent(items, expanded, click, 0))
                return kotlin.Unit
            }
            // Same list layout as branch 2, but each item receives the BeadColor and the callback
            // instead.
            3 -> {
                val list = first as List<*>
                val config = second as BeadColor
                val block = third as (Any?) -> Any?
                val lazyListScope = p1 as LazyListScope
                lazyListScope.items(list.size, null, ItemContentFactory(list, 8), PaletteLazyItemContent(list, config, block, 1))
                return kotlin.Unit
            }
            4 -> {
                val ctx = first as Context
                val viewModel = second as MutableState<Boolean>
                val scope = third as CoroutineScope
                val enabled = p1 as Boolean
                // A non-VIP user who tries to enable only gets the state set to true, and the
                // setting stays unchanged. Disabling never checks VIP.
                if (enabled && !CommonUtils.isVipUser()) {
                    viewModel.value = true
                } else {
                    ImmersiveSoundManager.setDotSoundEnabled(ctx, enabled)
                    if (enabled) {
                        // The sync job is started only when enabling.
                        CoroutineLauncher.launch(scope, null, null, AppConfigSyncJob(2, 1, null), 3)
                    }
                    // The short toast text differs between the enabled and disabled cases.
                    val msg = if (enabled) "落点音效已开启" else "落点音效已静音"
                    android.widget.Toast.makeText(ctx, msg, android.widget.Toast.LENGTH_SHORT).show()
                }
                return kotlin.Unit
            }
            // Branches 5 through 7 cast the owner, the second slot, the third slot and the effect
            // scope, then return the `LifecycleEffectKt` call's result.
            5 -> {
                val owner = first as LifecycleOwner?
                val event = second as Lifecycle.Event?
                val statesAfter = third as State<*>?
                val disposable = p1 as DisposableEffectScope
                return LifecycleEffectKt.c(owner, event, statesAfter, disposable)
            }
            6 -> {
                val owner = first as LifecycleOwner?
                val observer = second as LifecycleStartStopEffectScope?
                val state = third as ((Any?) -> Any?)?
                val disposable = p1 as DisposableEffectScope
                return LifecycleEffectKt.e(owner, observer, state, disposable)
            }
            7 -> {
                val owner = first as LifecycleOwner?
                val observer = second as LifecycleResumePauseEffectScope?
                val block = third as ((Any?) -> Any?)?
                val disposable = p1 as DisposableEffectScope
                return LifecycleEffectKt.s(owner, observer, block, disposable)
            }
            8 -> {
                val list = first as SnapshotStateList<*>
                val block = second as () -> Unit
                val state = third as MutableState<*>
                val lazyListScope = p1 as LazyListScope
                lazyListScope.items(list.size, null, null, ListItemLambda(list, block, state, 2))
                return kotlin.Unit
            }
            // Passes navigator, options, extras and the back-stack entry on, and returns the
            // result.
            9 -> {
                val navigator = first as Navigator<*>?
                val options = second as NavOptions?
                val extras = third as Navigator.Extras?
                val entry = p1 as NavBackStackEntry
                return Navigator.b(navigator, options, extras, entry)
            }
            10 -> {
                val wrapperState = first as MutableState<*>
                val key = second as (Any?) -> Any?
                val context = third as MutableState<*>
                val lazyGridScope = p1 as LazyGridScope
                // The list is read from the state when `invoke` runs, so the grid item count
                // matches the list at that moment.
                val list = wrapperState.value as List<*>
                val placeItem = ActionDispatcher(10)
                // Item keys come from a MultiCaseFunction1 built over an ActionDispatcher and the
                // same list.
                lazyGridScope.items(list.size, MultiCaseFunction1(23, placeItem, list), null, ItemContentFactory(list, 22), GridItemContent(list, key, context, 1))
                return kotlin.Unit
            }
            11 -> {
                val listState = first as State<*>
                val state = second as Context
                val ctx = third as MutableState<*>
                val lazyListScope = p1 as LazyListScope
                // Like branch 10, but for a lazy list: its length is read from the State each time
                // the content is built.
                val list = listState.value as List<*>
                val placeItem = ActionDispatcher(12)
                lazyListScope.items(list.size, MultiCaseFunction1(26, placeItem, list), ItemContentFactory(list, 25), ListEntryContent(list, state, ctx, 0))
                return kotlin.Unit
            }
            12 -> {
                val items = first as List<*>
                val listState = second as Context
                val state = third as MutableState<*>
                val lazyListScope = p1 as LazyListScope
                // Two fixed items come first, then one item per element of `items`, so a list of 3
                // gives 5 entries in all.
                lazyListScope.item(null, null, ScreenContentLambda(listState, 5))
                lazyListScope.item(null, null, ComposableContents.staticItem)
                lazyListScope.items(items.size, null, null, ComposableLambdaSwitch(3, items, state))
                return kotlin.Unit
            }
            // Does nothing, but the argument is still cast, so a non-Offset argument throws.
            13 -> {
                // The offset is not used
                p1 as Offset
                return kotlin.Unit
            }
            14 -> {
                val block = first as (Any?) -> Any?
                val holder = second as ValueHolder?
                val discardKillEvent = third as MediatorLiveData<*>?
                val clearAllRefsOnClose = p1
                return Transformations.e(block, holder, discardKillEvent, clearAllRefsOnClose)
            }
            15 -> {
                val newImage = first as ((Any?) -> Any?)?
                val stateStates = second as ((Any?) -> Any?)?
                val successStrategy = third as ((Any?) -> Any?)?
                val state = p1 as AsyncImagePainter.State
                // Branches 15 and 16 pass their three slots and the painter state on, and return
                // the result.
                return UtilsKt.c(newImage, stateStates, successStrategy, state)
            }
            16 -> {
                val loading = first as Painter?
                val context = second as Painter?
                val placeholder = third as Painter?
                val state = p1 as AsyncImagePainter.State
                return UtilsKt.b(loading, context, placeholder, state)
            }
            else -> {
                // The label is read from `first` and the source from `second`, matching the
                // constructor that sets `kind` to 17. Item keys and content both use the source's
                // item list.
                val source = second as CanvasEditorSource
                val label = first as String?
                val onSelect = third as (Any?) -> Any?
                val lazyGridScope = p1 as LazyGridScope
                val items = source.items
                val key = GridKeySource(18)
                lazyGridScope.items(items.size, ItemKeyLambda(key, items, 10), null, ItemKeyFactory(items, 9), GridCellContent(items, label, onSelect, 1))
                return kotlin.Unit
            }
        }
    }
}
