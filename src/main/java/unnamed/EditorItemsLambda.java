/*
 * Function object that does one of two jobs, chosen by kind. With kind 0 it receives a lazy list
 * scope and adds one item per entry of the view model's items list. With any other kind it
 * receives a color code string and returns the matching bead color, or whatever the fallback
 * lookup gives.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.lanbevik.pindou.success.data.ActiveBrandPalette;
import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.data.BeadColorPalette;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class EditorItemsLambda implements Function1 {

   public final int kind;
   public final EditorViewModel model;

   public EditorItemsLambda(int kind, EditorViewModel model) {
      super();
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final Object invoke(Object o) {
      switch(this.kind) {
      case 0: {
         LazyListScope scope = (LazyListScope)o;
         // The same list reference feeds the item count, the content-type function and the item
         // content lambda.
         List items = this.model.items;
         // Arguments follow LazyListScope.items: the count, no key, a content-type function, then
         // the composable content for each index.
         scope.items(items.size(), null, new ListIndexLambda(items, 10),
               (Function4)ComposableLambdaKt.composableLambdaInstance(-632812321, true, new EditorListItemLambda(this.model, 1, items)));
         return UnitValue.INSTANCE;
      }
      default: {
         // Looks up a bead color by code, preferring the active brand palette.
         String code = (String)o;
         Iterator iterator = ((Iterable)ActiveBrandPalette.INSTANCE.getColors().getValue()).iterator();

         Object match;
         while(true) {
            if (!iterator.hasNext()) {
               match = null;
               break;
            }

            Object element = iterator.next();
            // The first color whose code matches wins; later duplicates in the active palette are
            // ignored.
            if (CommonUtils.safeEquals(((BeadColor)element).getCode(), code)) {
               match = element;
               break;
            }
         }

         BeadColor color = (BeadColor)match;
         if (color == null) {
            // Reached when the active palette has no match, which includes the case where it is
            // empty.
            color = BeadColorPalette.INSTANCE.findByCode(code);
         }

         return color;
      }
      }
   }
}
