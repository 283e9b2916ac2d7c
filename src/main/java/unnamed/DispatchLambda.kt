/*
 * Packs many small one-argument callbacks into one class. Each instance carries an integer kind
 * and two captured values, and invoke casts those captures and the incoming argument to the types
 * that kind expects before running its branch. The branches cover database inserts and updates,
 * lazy list and grid items, state writes from text, images and selection, a per-frame physics step
 * for bouncing dots, layer transforms, navigation and lifecycle effects, serializer descriptors
 * and live-data transformations. A caller must pair each kind with captures of matching types,
 * because a mismatch only shows up as a ClassCastException when invoke runs.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.arch.core.util.Function
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.fastForEach
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanbevik.pindou.success.SplashAdDisposable
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity
import com.lanbevik.pindou.success.data.AppDao_Impl
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.CanvasLayer
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.data.ExportRecordEntity
import com.lanbevik.pindou.success.data.ReportEntity
import com.lanbevik.pindou.success.network.MemberActivityData
import java.text.SimpleDateFormat
import kotlin.math.abs
import kotlin.math.hypot
import kotlinx.serialization.KSerializer

/**
 * 统一的 invoke 分发 lambda。按 [kind] 选择行为。
 */
class DispatchLambda(
    val kind: Int,
    val f0: Any?,
    val f1: Any?,
) : (Any?) -> Any? {
    /**
     * Generic type arguments such as List<BrandPalettePack> are erased. A wrong element type
     * therefore fails at the first element read, not at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 to 4 pass the DAO or a string, then an entity or a second string, then the
        // connection supplied at call time to AppDao_Impl helpers. invoke returns whatever the
        // helper returns.
        0 -> {

            AppDao_Impl.insertBeadPlanAndGetId(f0 as AppDao_Impl, f1 as BeadPlanEntity, p1 as SQLiteConnection)
        }

        1 -> {

            AppDao_Impl.updateExportRecordTitle(f0 as String, f1 as String, p1 as SQLiteConnection)
        }

        2 -> {

            AppDao_Impl.insertReportAndGetId(f0 as AppDao_Impl, f1 as ReportEntity, p1 as SQLiteConnection)
        }

        3 -> {

            AppDao_Impl.insertExportRecordSync(f0 as AppDao_Impl, f1 as ExportRecordEntity, p1 as SQLiteConnection)
        }

        4 -> {

            AppDao_Impl.insertDraftAndGetId(f0 as AppDao_Impl, f1 as DraftEntity, p1 as SQLiteConnection)
        }

        5 -> {

            AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(f0 as String, f1 as Array<Any?>, p1 as SupportSQLiteDatabase)
        }

        6 -> {

            // Each brand and group pair must be unique, because the joined pair becomes the item
            // key and lazy lists reject duplicate keys.
            val packs = f0 as List<BrandPalettePack>
            val sdf = f1 as SimpleDateFormat
            (p1 as LazyListScope).items(
                count = packs.size,
                key = { i -> "${packs[i].brand}-${packs[i].group}" },
                contentType = { "palette_pack" },
                itemContent = { index ->
                    val pack = packs[index]
                    BrandPaletteCard(pack, sdf)
                },
            )
            Unit
        }

        7 -> {

            // Frame callback: p1 is a timestamp in nanoseconds and lastNanos holds the previous
            // one. The first call, when the stored value is still 0, only records the time and
            // simulates nothing.
            val lastNanos = f0 as LongHolder
            val day = f1 as BeadCanvas
            val now = p1 as Long
            val last = lastNanos.value
            if (last != 0L) {
                val state = day.selected
                // Converts the gap to seconds and caps it at 0.034. For example, 50,000,000 ns
                // between frames gives 0.05, which is clamped to 0.034. A timestamp earlier than
                // the last gives 0, and then no step runs.
                val dt = ((now - last) / 1_000_000_000f).coerceIn(0f, 0.034f)
                if (dt > 0f) {
                    // Dots whose pointerCount has reached 45 are treated as settled and are no
                    // longer moved. They can still push against other dots through the grid.
                    val active = state.filter { it.pointerCount < 45 }
                    // The step also runs with no moving dots while either radius is above zero, so
                    // both radii keep shrinking until they reach zero.
                    val shouldRun = active.isNotEmpty() ||
                        day.anchorRadius > 0f ||
                        day.lastRadius > 0f
                    if (shouldRun) {
                        val width = day.size.width
                        val height = day.size.height
                        val dotRadius = day.dotRadius
                        val gravity = 1650f
                        val airDamping = 0.997f
                        // floorY is the lowest allowed centre position, and two radii is the
                        // distance at which two dots touch.
                        val floorY = height - dotRadius
                        val collisionDistance = dotRadius * 2f
                        // Cells are one contact distance wide, so any dot within range sits in the
                        // same or an adjacent cell. This is why the search below scans a 3 by 3
                        // block.
                        val cellSize = collisionDistance
                        // Spatial hash of all gestures, keyed by packed (cellX, cellY)
                        val grid = HashMap<Long, MutableList<GestureState>>()
                        // The grid is built from positions before this frame's moves and is not
                        // updated as dots move, so neighbours are found at their old cells.
                        state.fastForEach { gesture ->
                            val cellX = (gesture.startOffset.x / cellSize).toInt()
                            val cellY = (gesture.startOffset.y / cellSize).toInt()
                            // Packs cellX into the high 32 bits and cellY into the low 32. Masking
                            // cellY stops a negative value from spilling into the x half. For
                            // example, cell (1, -1) becomes 0x1FFFFFFFF.
                            val key = (cellX.toLong() shl 32) xor (cellY.toLong() and 0xffffffffL)
                            grid.getOrPut(key) { mutableListOf() }.add(gesture)
                        }
                        active.fastForEach { gesture ->
                            gesture.scale = (gesture.scale - dt).coerceAtLeast(0f)
                            val exploding = gesture.scale > 0f
                            val buoyancy = if (exploding) 0f else gravity
                            val dragX = airDamping
                            val dragY = 0.998f
                            // Gravity adds 1650 per second squared to vertical speed. Then
                            // horizontal speed is multiplied by 0.997 and vertical speed by 0.998
                            // once per frame, whatever the dt.
                            gesture.velocity = Offset(
                                x = gesture.velocity.x * dragX,
                                y = (buoyancy * dt + gesture.velocity.y) * dragY,
                            )
                            var nextOffset = gesture.startOffset + gesture.velocity * dt
                            // Side walls: the centre is clamped inside the width, and horizontal
                            // speed reverses at 48%. For example, vx 100 becomes -48.
                            if (nextOffset.x < dotRadius || nextOffset.x > width - dotRadius) {
                                val clampedX = nextOffset.x.coerceIn(dotRadius, width - dotRadius)
                                nextOffset = Offset(clampedX, nextOffset.y)
                                gesture.velocity = gesture.velocity.copy(
                                    x = -gesture.velocity.x * 0.48f,
                                    y = gesture.velocity.y,
                                )
                            }
                            if (nextOffset.y >= floorY) {
                                nextOffset = Offset(nextOffset.x, floorY)
                                // Floor impacts faster than 85 bounce up at 38% of their speed and
                                // keep 72% of horizontal speed. Slower ones stop vertically and
                                // slide on with 84%. For example, vy 200 becomes -76, while vy 50
                                // becomes 0.
                                gesture.velocity = if (abs(gesture.velocity.y) > 85f) {
                                    gesture.velocity.copy(
                                        x = gesture.velocity.x * 0.72f,
                                        y = -abs(gesture.velocity.y) * 0.38f,
                                    )
                                } else {
                                    gesture.velocity.copy(
                                        x = gesture.velocity.x * 0.84f,
                                        y = 0f,
                                    )
                                }
                            }
                            gesture.startOffset = nextOffset
                            val cellX = (nextOffset.x / cellSize).toInt()
                            val cellY = (nextOffset.y / cellSize).toInt()
                            var hasCollision = false
                            for (gx in (cellX - 1)..(cellX + 1)) {
                                for (gy in (cellY - 1)..(cellY + 1)) {
                                    val key =
                                        (gx.toLong() shl 32) xor (gy.toLong() and 0xffffffffL)
                                    val cell = grid[key] ?: continue
                                    cell.fastForEach { other ->
                                        if (other === gesture || other.active) return@fastForEach
                                        val delta = gesture.startOffset - other.startOffset
                                        val distance = hypot(delta.x, delta.y)
                                        // Distances under 0.01 are ignored because the normal is
                                        // found by dividing by the distance.
                                        if (distance >= 0.01f && distance < collisionDistance) {
                                            val normal = delta / distance
                                            // Only this dot moves, by 54% of the overlap along the
                                            // normal. For example, radius 10 gives a contact
                                            // distance of 20, so centres 14 apart push this dot
                                            // 3.24 away.
                                            val overlap = (collisionDistance - distance) * 0.54f
                                            gesture.startOffset += normal * overlap
                                            val separation = gesture.velocity.x * normal.x +
                                                gesture.velocity.y * normal.y
                                            // A negative value means the dot is moving toward the
                                            // other one. That component is removed, with 34% extra
                                            // sent back. Every contact, approaching or not, also
                                            // keeps only 86% of the velocity.
                                            if (separation < 0f) {
                                                gesture.velocity -= normal * (separation * 1.34f)
                                            }
                                            gesture.velocity *= 0.86f
                                            hasCollision = true
                                        }
                                    }
                                }
                            }
                            val speed = hypot(gesture.velocity.x, gesture.velocity.y)
                            // pointerCount rises by one for each frame the dot is slower than 22
                            // and either on the floor or touching another dot. Otherwise it resets
                            // to 0. At 45 the dot drops out of the active list.
                            gesture.pointerCount =
                                if (speed < 22f && (gesture.startOffset.y >= floorY - 1f || hasCollision)) {
                                    gesture.pointerCount + 1
                                } else {
                                    0
                                }
                        }
                        // Both radii shrink linearly to zero, anchorRadius by 2.3 per second and
                        // lastRadius by 5.2 per second. A value of 1.0 therefore reaches zero
                        // after about 0.43 s and 0.19 s respectively.
                        day.anchorRadius =
                            (day.anchorRadius - dt * 2.3f).coerceAtLeast(0f)
                        day.lastRadius =
                            (day.lastRadius - dt * 5.2f).coerceAtLeast(0f)
                        // Sets countState to one past count, so readers of that state see a new
                        // value after each simulated step.
                        day.countState.intValue = day.count + 1
                    }
                }
            }
            // The time is stored even when no step ran, so the next dt is measured from this frame
            // and not from an older one.
            lastNanos.value = now
            Unit
        }

        8 -> {

            val scale = f0 as MutableFloatState
            val translation = f1 as MutableState<Offset>
            val day = p1 as GraphicsLayerScope
            val resolved = translation.value
            // Uses the one scale value for both axes, and the stored offset for the layer
            // translation.
            day.scaleX = scale.floatValue
            day.scaleY = scale.floatValue
            day.translationX = resolved.x
            day.translationY = resolved.y
            Unit
        }

        9 -> {

            val text = f0 as MutableState<String>
            val value = f1 as MutableIntState
            val raw = p1 as String
            // Keeps only digit characters, so "1a2" is shown as "12". The number is stored only
            // when it parses and is above zero. Empty text, "0", or digits beyond the Int range
            // update the text but leave the previous value.
            val digits = buildString { raw.forEach { if (it.isDigit()) append(it) } }
            text.value = digits
            digits.toIntOrNull()?.takeIf { it > 0 }?.let { value.intValue = it }
            Unit
        }

        10 -> {

            val canvas = f0 as CanvasLayer
            val defaults = f1 as Map<String, BeadColor>
            val code = p1 as String
            // A snapshot hex wins when it parses as a colour. A missing or unparsable hex falls
            // back to the default palette. A code found in neither gives null instead of a pair.
            val hex = canvas.colorSnapshot[code]
            val resolved = hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                ?: defaults[code]?.toColor()
            resolved?.let { code to it }
        }

        11 -> {

            val selectedImages = f0 as SnapshotStateList<Uri?>
            val selectedSlot = f1 as MutableIntState
            val uri = p1 as Uri?
            if (uri != null) selectedImages[selectedSlot.intValue] = uri
            Unit
        }

        12 -> {

            val props = f0 as MemberActivityData
            val context = f1 as Context
            (p1 as LazyListScope).apply {
                // Emits three items in a fixed order: the hero card, the activity card fed with
                // daily3, then the privilege card.
                item {
                    MemberHeroCard(props)
                }
                item {
                    MemberActivityCard(props.daily3)
                }
                item {
                    MemberPrivilegeCard(props, context)
                }
            }
            Unit
        }

        13 -> {

            val holder = f0 as xb0
            val task = f1 as ww
            val launch = p1 as Throwable?
            holder.a.removeCallbacks(task)
            Unit
        }

        14 -> {

            val activity = f0 as ComponentActivity
            val container = f1 as FrameLayout
            val disposeScope = p1 as DisposableEffectScope
            // Detaches the container from any current parent before adding it to the decor view,
            // because a view that already has a parent cannot be added again. The returned
            // SplashAdDisposable is the effect's dispose result.
            val decorView = activity.window.decorView as ViewGroup
            (container.parent as? ViewGroup)?.removeView(container)
            decorView.addView(container)
            SplashAdDisposable(container)
        }

        15 -> {

            val getKSerializer = f0 as KSerializer<*>
            val serializableDraft = f1 as KSerializer<*>
            val builder = p1 as lj
            // Declares two elements, key then value, described by the first and second serializer.
            lj.a(builder, "key", getKSerializer.descriptor)
            lj.a(builder, "value", serializableDraft.descriptor)
            Unit
        }

        16 -> {

            val deferred = f0 as az0
            val placeholder = f1 as wy0
            val launch = p1 as Throwable?
            deferred.unlock(placeholder.b)
            Unit
        }

        // Kinds 17 to 19 pass their captures and argument straight to navigation helpers and
        // return the helper's result.
        17 -> {

            NavController.c(f0 as NavDestination, f1 as NavController, p1 as NavOptionsBuilder)
        }

        18 -> {

            NavHostKt.r(f0 as State<*>, f1 as ComposeNavigator, p1 as DisposableEffectScope)
        }

        19 -> {

            NavHostKt.x(f0 as NavHostController, f1 as LifecycleOwner, p1 as DisposableEffectScope)
        }

        20 -> {

            val total = f0 as BrandColors
            val day = f1 as Context
            val onColorVm = p1 as LazyGridScope
            // Grid items get no keys, so each one is identified by its position. Every cell also
            // receives the brand type and the context.
            onColorVm.items(
                count = total.colors.size,
                itemContent = { index ->
                    PaletteItem(total.colors[index], total.type, day)
                },
            )
            Unit
        }

        21 -> {

            // Kinds 21 to 23 pass the mediator, a mapper and the emitted value to Transformations
            // helpers. Kind 22 takes an id1 in place of a function.
            Transformations.a(f0 as MediatorLiveData<Any?>, f1 as Function1<Any?, Any?>, p1)
        }

        22 -> {

            Transformations.d(f0 as MediatorLiveData<Any?>, f1 as id1, p1)
        }

        23 -> {

            Transformations.b(f0 as MediatorLiveData<Any?>, f1 as Function<Any?, Any?>, p1)
        }

        else -> {
            // Any kind not matched above, including negative numbers and numbers above 23, ends up
            // here. Selecting stores this preview's code, and deselecting clears it to null
            // whichever code was stored.
            val preview = f0 as PreviewColorItem
            val selectedCode = f1 as MutableState<String?>
            val selected = p1 as Boolean
            selectedCode.value = if (selected) preview.code else null
            Unit
        }
    }
}
