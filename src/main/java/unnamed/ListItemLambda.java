/*
 * Composable item content for lazy grids, chosen by kind. Kind 0 draws a work entry in a staggered
 * grid with two remembered click actions. Any other kind draws a partner card in a regular grid,
 * marked selected when the shared state holds that partner's id. Both paths first fold scope and
 * index changes into the changed bits, skip the body when Compose allows it, and otherwise read
 * the item at that index from the shared list.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.PartnerData;
import com.lanbevik.pindou.success.network.WorkData;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ListItemLambda extends LambdaBase implements Function4 {

   public final int kind;
   public final List items;
   public final Function1 onItemClick;
   public final MutableState state;

   public ListItemLambda(List items, Function1 onItemClick, MutableState state, int kind) {
      super(4);
      this.kind = kind;
      this.items = items;
      this.onItemClick = onItemClick;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object index, Object composer, Object changed) {
      // The caller must pass a scope that matches kind, because each branch casts to a different
      // scope type.
      switch(kind) {
      case 0:
         invoke((LazyStaggeredGridItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
         break;
      default:
         invoke((LazyGridItemScope)scope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      }

      return UnitValue.INSTANCE;
   }

   private void invoke(LazyStaggeredGridItemScope scope, int index, Composer composer, int changed) {
      // If the caller left the scope's bits unset, record 4 when the scope changed and 2 when it
      // did not; the index is then handled the same way with 32 and 16.
      if ((changed & 6) == 0) {
         changed |= composer.changed(scope) ? 4 : 2;
      }

      if ((changed & 48) == 0) {
         changed |= composer.changed(index) ? 32 : 16;
      }

      // Skipping needs the masked bits to equal 146: scope and index unchanged (2 and 16), bit 128
      // set by the caller, and bit 1 clear. For example, changed equal to 18 alone masks to 18, so
      // the body runs.
      if ((changed & 147) == 146 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-886456479, changed, -1, "androidx.compose.foundation.lazy.staggeredgrid.items.<anonymous> (LazyStaggeredGridDsl.kt:345)");
         }

         WorkData data = (WorkData)this.items.get(index);
         composer.startReplaceGroup(-1006801338);
         // The non-short-circuit | makes both changed checks run, so the composer reads its slots
         // in the same order on every pass.
         boolean invalid = composer.changed(this.onItemClick) | composer.changedInstance(data);
         Object onClick = composer.rememberedValue();
         // Rebuilt only when the click handler or the item changed, or on first composition while
         // the slot is still empty.
         if (invalid || onClick == Composer.Companion.getEmpty()) {
            onClick = new WorkDataIdAction(this.onItemClick, data, 1);
            composer.updateRememberedValue(onClick);
         }

         boolean dataChanged = composer.changedInstance(data);
         // This second remembered slot must follow the first in the same order on every pass,
         // because rememberedValue reads slots in sequence.
         Object secondAction = composer.rememberedValue();
         if (dataChanged || secondAction == Composer.Companion.getEmpty()) {
            secondAction = new ClickAction2(9, data, this.state);
            composer.updateRememberedValue(secondAction);
         }

         MyPublishedWorksScreenKt.WorkItem(data, (Function0)onClick, (Function0)secondAction, composer, 0);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   private void invoke(LazyGridItemScope scope, int index, Composer composer, int changed) {
      if ((changed & 6) == 0) {
         changed |= composer.changed(scope) ? 4 : 2;
      }

      if ((changed & 48) == 0) {
         changed |= composer.changed(index) ? 32 : 16;
      }

      if ((changed & 147) == 146 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(699646206, changed, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
         }

         PartnerData data = (PartnerData)this.items.get(index);
         composer.startReplaceGroup(1116777554);
         Long selectedId = (Long)this.state.getValue();
         long id = data.getId();
         boolean selected = false;
         // A null state means no partner is selected.
         if (selectedId != null && selectedId.longValue() == id) {
            selected = true;
         }

         Function1 onClick = this.onItemClick;
         // Uses changed rather than changedInstance, so the item is compared by equality instead
         // of by identity.
         boolean invalid = composer.changed(onClick) | composer.changed(data);
         Object action = composer.rememberedValue();
         if (invalid || action == Composer.Companion.getEmpty()) {
            action = new ClickAction2(10, onClick, data);
            composer.updateRememberedValue(action);
         }

         PartnerCardScreen.PartnerCard(data, selected, (Function0)action, composer, 0);
         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }
}
