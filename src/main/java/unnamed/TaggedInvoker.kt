/*
 * Bundles many unrelated one-argument callbacks into one Function1: id picks the branch, and func
 * holds the value that branch captured, so the two must be paired consistently when an instance is
 * built. Each branch casts func and the argument to the types it expects. It then either returns a
 * computed value or performs a side effect and returns Unit. The branches cover collection and map
 * text, Room and disk cache helpers, a touch ripple, palette keys, drawing a pixel grid, partner
 * detail list content, serialization descriptors, and small UI actions such as hiding the keyboard
 * or finishing a refresh load.
 */
package unnamed

import android.media.SoundPool
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavGraphImpl
import androidx.room.CoroutinesRoom
import androidx.room.RoomConnectionManager
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import coil.disk.DiskLruCache
import com.lanbevik.base.social.QQAuthManager
import com.lanbevik.base.social.SocialAuthCallback
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.network.PartnerActionSummaryData
import com.lanbevik.pindou.success.network.PartnerDetailData
import com.lanbevik.pindou.success.network.WorkCategoryData
import com.lanbevik.pindou.success.ui.`EditorScreenKt$EditorScreen$lambda$29$lambda$28$$inlined$onDispose$1`
import com.lanbevik.pindou.success.ui.base.`RetainedRouteLayerKt$RetainedRouteLayer$lambda$10$lambda$9$$inlined$onDispose$1`
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/** Shared [Function1] implementation; [id] selects the behaviour applied to [func] and the argument. */
class TaggedInvoker(
    @JvmField val func: Any?,
    @JvmField val id: Int,
) : Function1<Any?, Any?> {
    /**
     * Any id above 26 or below 0 reaches the else branch, which treats func as a TripleCodec.
     */
    override fun invoke(p1: Any?): Any? =
        when (id) {
            // The identity check prints a placeholder instead of calling toString on the
            // collection itself when it appears as its own element.
            0 -> if (p1 === func as BaseCollection) "(this Collection)" else p1.toString()
            // The key and the value are each checked by identity against the map, so key "a" with
            // the map itself as value gives "a=(this Map)".
            1 -> {
                val map = func as BaseMap
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                    .append(if (value !== map) value.toString() else "(this Map)")
                    .toString()
            }
            2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.d(func as Locale, p1 as SupportSQLiteDatabase)
            // Stores the touch offset and sets progress to 1, then gathers cells within 3.45 cell
            // sizes of the touch; with cellSize 20 the radius is 69.
            3 -> {
                val state = func as TouchRippleState
                val offset = p1 as Offset
                state.touchOffset = offset
                state.progress = 1.0f
                val radius = state.cellSize * 3.45f
                val cells = state.collectCells(radius, offset)
                val source = ListSequence(cells, 1)
                // Cells from collectCells are filtered again by DistanceFilter with the same
                // offset and radius before CellSelector maps each one.
                val nearby = DistanceFilter(offset, 1, radius)
                val filtered = FilteredSequence(source, true, nearby)
                val selector = CellSelector(15)
                // At most 40 cells take part in the effect
                state.play(
                    SequenceOps.toList(SequenceOps.limit(MappedSequence(filtered, selector, 3), 40)),
                    RippleFinish(state, offset, 1),
                )
                Unit
            }
            // Returns true only when the row's id is present in the captured list, compared with
            // equals.
            4 -> (func as ArrayList<*>).contains((p1 as PaletteRow).id)
            5 -> {
                val row = func as PaletteRow
                val slots = p1 as List<*>
                // The key joins the fixed prefix, the row id, an underscore and the bead code of
                // the first slot, so rows with different first beads get different keys.
                TextConcat.join("replace_palette_row_", row.id, "_", (ListOps.first(slots) as PaletteSlot).bead.code)
            }
            6 -> CoroutinesRoom.Companion.a(func as Callable<*>, p1 as SQLiteConnection)
            7 -> DiskLruCache.a(func as DiskLruCache, p1 as IOException)
            8 -> {
                val session = func as EditorSession
                p1 as DisposableEffectScope
                `EditorScreenKt$EditorScreen$lambda$29$lambda$28$$inlined$onDispose$1`(session)
            }
            9 -> {
                val colors = func as LinkedHashMap<String, BeadColor>
                val key = p1 as String
                // Returns a HexSwatch only when the key has a color with a hex value; a missing
                // key or a null hex gives null.
                colors[key]?.hex?.let { HexSwatch(key, it) }
            }
            10 -> {
                val file = func as File
                (p1 as SoundPool).load(file.absolutePath, 1)
            }
            11 -> {
                // The controller may be null, and then the keyboard action does nothing.
                val keyboard = func as SoftwareKeyboardController?
                p1 as KeyboardActionScope
                keyboard?.hide()
                Unit
            }
            12 -> {
                val activity = func as ComponentActivity
                QQAuthManager.login(activity, p1 as SocialAuthCallback)
                Unit
            }
            13 -> {
                // With more data, the load is finished and the no-more flag is reset; otherwise
                // the layout shows the no-more-data state. In both cases load-more ends up enabled
                // exactly when hasMore is true.
                val layout = func as RefreshLayout
                val hasMore = p1 as Boolean
                if (hasMore) {
                    layout.finishLoadmore()
                    layout.resetNoMoreData()
                } else {
                    layout.finishLoadmoreWithNoMoreData()
                }
                layout.setEnableLoadMore(hasMore)
                Unit
            }
            14 -> {
                // Passes the category's id and then its name to the captured two-argument
                // callback, and discards its return value.
                val onSelect = func as Function2<Any?, Any?, Any?>
                val category = p1 as WorkCategoryData
                onSelect.invoke(category.id, category.name)
                Unit
            }
            15 -> {
                val grid = func as PixelGrid
                val scope = p1 as DrawScope
                // Counts below 1 are treated as 1 only in the division, so an empty grid still
                // yields a finite cell size.
                val columns = grid.columns
                val rows = grid.rows
                // Square cells fitted into the canvas, the grid centred on both axes
                val cellSize =
                    Math.min(
                        scope.size.width / (if (columns < 1) 1 else columns),
                        scope.size.height / (if (rows >= 1) rows else 1),
                    )
                // With a 300 by 200 canvas, 10 columns and 5 rows, cellSize is min(30, 40) = 30,
                // so left is 0 and top is (200 - 150) / 2 = 25.
                val left = (scope.size.width - columns * cellSize) / 2.0f
                val top = (scope.size.height - rows * cellSize) / 2.0f
                for (cell in grid.cells) {
                    // Each rectangle is at least 1 pixel on a side, so very dense grids still draw
                    // visible cells, although neighbours may then overlap.
                    scope.drawRect(
                        color = cell.color,
                        topLeft = Offset(cell.x * cellSize + left, cell.y * cellSize + top),
                        size =
                            Size(
                                if (cellSize < 1.0f) 1.0f else cellSize,
                                if (cellSize < 1.0f) 1.0f else cellSize,
                            ),
                    )
                }
                Unit
            }
            16 -> (func as PositionResolver).resolve(p1 as Int)
            17 -> NavGraphImpl.b(func, p1 as NavDestination)
            18 -> {
                // Content order is the header, then either the empty-actions slot or one item per
                // action, and finally the footer.
                val data = func as PartnerDetailData
                val scope = p1 as LazyListScope
                scope.item(
                    content =
                        composableLambdaInstance(236085073, true, PartnerHeaderContent(data, 0))
                            as (@Composable LazyItemScope.() -> Unit),
                )
                if (data.actions.isEmpty()) {
                    scope.item(content = PartnerDetailSlots.emptyActions)
                } else {
                    val actions: List<PartnerActionSummaryData> = data.actions
                    val keySelector = ActionKeySelector(11)
                    // The action count is passed together with key, content-type and content
                    // lambdas that all read the same actions list by index.
                    scope.items(
                        actions.size,
                        ItemKeyLambda(24, keySelector, actions),
                        ItemTypeLambda(actions, 23),
                        composableLambdaInstance(-632812321, true, PartnerActionContent(data, 3, actions))
                            as (@Composable LazyItemScope.(Int) -> Unit),
                    )
                }
                scope.item(content = PartnerDetailSlots.footer)
                Unit
            }
            19 -> {
                val descriptor = func as GeneratedDescriptor
                val index = p1 as Int
                // Produces "name: serialName" for the element at index.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).serialName()
            }
            20 -> {
                // Builds a "type" string element followed by a "value" element whose serial name
                // wraps the base class's displayName() in
                // "kotlinx.serialization.Polymorphic<...>".
                val serializer = func as OpenPolymorphicSerializer
                val builder = p1 as DescriptorBuilder
                DescriptorBuilder.element(builder, "type", StringPrimitive.descriptor)
                val serialName = "kotlinx.serialization.Polymorphic<" + serializer.baseClass.displayName() + ">"
                val kind = OpenPolymorphicKind.INSTANCE
                val typeParameters = arrayOf<SerialDescriptor>()
                var result: Any? = null
                // The value element is added only when the name is not blank and the kind is not
                // the class structure kind, and result becomes Unit only on that path.
                if (!TextOps.isBlank(serialName)) {
                    if ((kind as Any) !== ClassStructureKind.INSTANCE) {
                        // No elements are added to this builder here, so the element count read
                        // from it is whatever it starts with, and the type parameter list is
                        // empty.
                        val valueBuilder = DescriptorBuilder(serialName)
                        DescriptorBuilder.element(
                            builder,
                            "value",
                            DescriptorImpl(
                                serialName,
                                kind,
                                valueBuilder.elementNames.size,
                                ArrayOps.toList(typeParameters),
                                valueBuilder,
                            ),
                        )
                        result = Unit
                    } else {
                        Failures.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                } else {
                    Failures.illegalArgument("Blank serial names are prohibited")
                }
                result
            }
            21 -> {
                val uris = func as SnapshotStateList<Uri>
                val uri = p1 as Uri?
                if (uri != null && uris.size < 3) {
                    uris.add(uri)
                }
                Unit
            }
            22 -> {
                val state = func as RouteLayerState
                p1 as DisposableEffectScope
                `RetainedRouteLayerKt$RetainedRouteLayer$lambda$10$lambda$9$$inlined$onDispose$1`(state)
            }
            23 -> {
                val animatable = func as Animatable<*, *>
                val scope = p1 as GraphicsLayerScope
                // Copies the animated value into translationX each time the layer block runs, so
                // the value must be a Number.
                scope.translationX = (animatable.value as Number).toFloat()
                Unit
            }
            24 -> RoomConnectionManager.a(func as RoomConnectionManager, p1 as SupportSQLiteDatabase)
            25 -> RoomSQLiteQuery.a(func as RoomSQLiteQuery, p1 as SQLiteStatement)
            26 -> {
                val descriptor = func as DescriptorImpl
                val index = p1 as Int
                // Works like branch 19, but reads the element descriptor directly from
                // elementDescriptors.
                descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName()
            }
            else -> {
                val serializer = func as TripleCodec
                val builder = p1 as DescriptorBuilder
                // Adds elements named first, second and third in that order, each using the
                // descriptor of its component serializer.
                DescriptorBuilder.element(builder, "first", serializer.first.descriptor)
                DescriptorBuilder.element(builder, "second", serializer.second.descriptor)
                DescriptorBuilder.element(builder, "third", serializer.third.descriptor)
                Unit
            }
        }
}
