/*
 * Builds one two-argument function object that picks a body by kind and casts captured and both
 * arguments to the types that body expects. A mismatched pairing of captured, kind and arguments
 * therefore fails with a ClassCastException only when invoke runs. Kinds 0, 4 and 5 read the
 * arguments as a Composer and change flags and draw Compose content through renderComposable, and
 * kind 3 passes them on to screen content. The other kinds handle drag input, check coroutine
 * context elements during flow collection, save state, and search text for delimiters.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import com.lanbevik.pindou.success.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlin.math.hypot
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

public class ComposeLambdaWrapper(public val captured: Any?, public val kind: Int) : Function2<Any?, Any?, Any?> {
  public override fun invoke(first: Any?, second: Any?): Any? {
    // Any kind outside 0..9, negatives included, reaches lambda10, so an unexpected kind runs the
    // transform body instead of failing.
    return when(kind) {
        0 -> lambda0(first, second)
        1 -> lambda1(first, second)
        2 -> lambda2(first, second)
        3 -> lambda3(first, second)
        4 -> lambda4(first, second)
        5 -> lambda5(first, second)
        6 -> lambda6(first, second)
        7 -> lambda7(first, second)
        8 -> lambda8(first, second)
        9 -> lambda9(first, second)
        else -> lambda10(first, second)
    }
  }

  // Runs a composable body with the composer and change flags passed to this function object.
  @Suppress("UNCHECKED_CAST")
  private fun renderComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int);
  }

  /**
   * Both tabs read intValue and each click writes its own index, so clicking one tab recomposes
   * both and moves the selection between them.
   */
  private fun lambda0(first: Any?, second: Any?): Any? {
    val selectedTab = this.captured as MutableIntState;
    renderComposable(first, second) {
      androidx.compose.material3.Tab(
        selected = selectedTab.intValue == 0,
        onClick = {selectedTab.intValue = 0},
        text = BeadInventorySingletons.firstTabLabel
      )
      androidx.compose.material3.Tab(
        selected = selectedTab.intValue == 1,
        onClick = {selectedTab.intValue = 1},
        text = BeadInventorySingletons.secondTabLabel
      )
    }
    return Unit;
  }
  private fun lambda1(first: Any?, second: Any?): Any? {
    val canvas = this.captured as BeadCanvas;
    val startOffset = first as Offset;
    val delta = second as Offset;
    val dist = hypot(delta.x, delta.y);
    // Dividing by 1 below unit length keeps tiny drags from blowing up. A delta of (3,4) gives
    // dist 5 and direction (0.6,0.8), but (0.3,0.4) has dist 0.5 and stays (0.3,0.4), shorter than
    // unit length.
    val direction = delta / if (dist < 1.0f) 1.0f else dist;
    val scale = canvas.scale;
    // Both sizes scale with the canvas. At scale 2 the brush is 3.5, and a unit direction gives a
    // stride 84 long.
    val brush = scale * 1.75f;
    val stride = direction * (scale * 42.0f);

    // Nearby results are gathered around the drag start with the brush radius and passed, along
    // with a StrokePlacement built from the start, brush, 13 times scale and the stride, to
    // addNodes.
    val nearby = canvas.findNearby(brush, startOffset);
    canvas.addNodes(
      SequenceOps.toList(SequenceOps.take(SequenceStage(ListSource(nearby, 1), CanvasAction(canvas, 5), 3), 28)),
      StrokePlacement(canvas, startOffset, brush, scale * 13.0f, stride),
    );
    return Unit;
  }
  @Suppress("UNCHECKED_CAST")
  private fun lambda2(first: Any?, second: Any?): Any? {
    val dragAmount = this.captured as (Offset, Offset) -> Unit;
    val change = first as PointerInputChange;
    val delta = second as Offset;
    // Consuming first marks the pointer change as used, so other pointer handlers can skip it
    // before the callback receives the absolute position and the delta.
    change.consume();
    dragAmount(change.position, delta);
    return Unit;
  }
  private fun lambda3(first: Any?, second: Any?): Any? {
    val componentHost = this.captured as ScreenStateHolder;
    // Composer and flags are forwarded untouched, and whatever screenContent returns is passed
    // back as the result.
    return MainActivity.screenContent(componentHost, first as Composer, second as Int);
  }
  private fun lambda4(first: Any?, second: Any?): Any? {
    // The value is read when this body runs, outside the composable content, and the Boolean cast
    // happens inside, so a non-Boolean fails during composition.
    val isLiked = (this.captured as ValueRef).value;
    renderComposable(first, second) {
      Icon(
        imageVector = if (isLiked as Boolean) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
        contentDescription = "Like Comment",
        modifier = Modifier.size(16.dp),
        tint = if (isLiked as Boolean) { ThemeColors.selectedColor() } else { Color.Gray },
      )
    }
    return Unit;
  }
  private fun lambda5(first: Any?, second: Any?): Any? {
    val item = this.captured as BrandColors;
    renderComposable(first, second) {
      // A 10dp colored circle, an 8dp gap and the bold name sit in a row, centered vertically.
      Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Box(
          modifier = Modifier.size(10.dp).clip(CircleShape).background(item.color),
        )
        Spacer(modifier = Modifier.width(8.dp));
        Text(text = item.name, fontWeight = FontWeight.Bold, fontSize = 15.sp)
      }
    }
    return Unit;
  }
  @OptIn(InternalCoroutinesApi::class)
  private fun lambda6(first: Any?, second: Any?): Any? {
    val collector = this.captured as ContextCheckedCollector;
    // The first argument is the running count of a fold over context elements, and the returned
    // value becomes the next count.
    var count = first as Int;
    val element = second as CoroutineContext.Element;
    val key = element.key;
    val collectElement = collector.collectContext[key];
    // Job elements may legitimately differ from the collector's job, so they are checked by
    // ancestry instead of identity.
    if (key === JobKey.INSTANCE) {
      val collectJob = collectElement as Job?;
      // Walk up from the emitting job past scoped jobs until the collecting job or another job is reached
      var current: Job? = element as Job;
      var emissionParentJob: Job? = null;
      while (current != null) {
        if (current === collectJob || current !is ScopedJob) {
          emissionParentJob = current;
          break;
        }
        // A missing handle ends the walk with emissionParentJob still null, which passes only when
        // the collector has no job.
        val handle = ParentTrackingJob.parentHandle.get(current) as ChildHandle?;
        current = handle?.parent;
      }
      // With a collect job J, a scoped job whose parent chain reaches J passes, while reaching any
      // other non-scoped job throws.
      if (emissionParentJob !== collectJob) {
        throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
          + emissionParentJob + ", expected child of " + collectJob
          + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
      }
      // A job is counted only when the collector has one, so the count matches the collector's
      // element count.
      if (collectJob != null) {
        count++;
      }
    } else if (element !== collectElement) {
      // Int.MIN_VALUE marks a mismatch that the few increments still possible from later elements
      // cannot lift back to a plausible count.
      count = Int.MIN_VALUE;
    } else {
      count++;
    }
    return count;
  }
  @Suppress("UNCHECKED_CAST")
  private fun lambda7(first: Any?, second: Any?): Any? {
    // The captured saver, the scope and the state are handed over unchanged.
    return SavedStateHandleSaverKt.b(this.captured as Saver<Any?, Any>, first as SaverScope, second as MutableState<Any?>);
  }
  private fun lambda8(first: Any?, second: Any?): Any? {
    val delimiters = this.captured as CharArray;
    val charSequence = first as CharSequence;
    val startIndex = second as Int;
    val index = TextSearch.indexOfAny(charSequence, delimiters, startIndex, false);
    // Delimiters are single chars, so every match has length 1. The result is null when no
    // delimiter occurs from startIndex onward.
    return if (index >= 0) ValuePair(index, 1) else null;
  }
  private fun lambda9(first: Any?, second: Any?): Any? {
    val string = this.captured as List<*>;
    val value = first as CharSequence;
    val limit = second as Int;
    val match: ValuePair?;
    // A one-string list skips the per-index scan and searches for that string directly.
    if (string.size == 1) {
      val single = CollectionOps.single(string) as String;
      val index = TextSearch.indexOf(value, single, limit);
      match = if (index >= 0) ValuePair(index, single) else null;
    } else {
      val startIndex = limit.coerceAtLeast(0);
      val isString = value is String;
      var found: ValuePair? = null;
      // The scan runs up to length inclusive. At each index the first candidate in list order
      // wins, so ["ab","a"] against "xab" from 0 yields index 1 with "ab".
      for (index in startIndex..value.length) {
        val matching = string.firstOrNull {
          val candidate = it as String;
          if (isString) candidate.regionMatches(0, value as String, index, candidate.length)
          else TextSearch.regionMatches(candidate, 0, value, index, candidate.length, false)
        } as String?;
        if (matching != null) {
          found = ValuePair(index, matching);
          break;
        }
      }
      match = found;
    }
    // The matched string is reduced to its length, giving (index, length), such as (1, 2) in the
    // example above.
    return match?.let { ValuePair(it.first, (it.second as String).length) };
  }
  @Suppress("UNCHECKED_CAST")
  private fun lambda10(first: Any?, second: Any?): Any? {
    val transform = this.captured as (Any?) -> Any?;
    // The index argument only has to be an Int; the transform receives the element alone.
    first as Int;
    return transform(second);
  }
}
