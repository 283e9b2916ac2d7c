/*
 * Bundles six no-argument actions into one Function0. The mode field chooses the branch, and three
 * untyped slots hold that branch's inputs. Mode 0 builds a DescriptorCacheFactory, and mode 1
 * launches WorkLikeAndTaskCoroutine in a view model's scope. Modes 2 and 3 write into Compose
 * MutableState holders, and mode 4 passes a work id to the profile record view model. The default
 * branch drops matching FavoriteItems from a list state; it and mode 4 end with a short toast.
 * Each slot must hold the type its branch casts to, or invoke fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.data.DraftEntity;
import com.lanbevik.pindou.success.network.WorkData;
import com.lanbevik.pindou.success.ui.CategoryWorkListViewModel;
import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ActionLambda implements Function0 {
   public final Object firstArg;
   public final int mode;
   public final Object secondArg;
   public final Object thirdArg;

   /**
    * Fixes mode 0, and the slot order here matches the casts in case 0.
    */
   public ActionLambda(ModuleContext context, StorageManager storageManager, SupertypeLoopChecker loopChecker) {
      this.mode = 0;
      this.firstArg = context;
      this.secondArg = storageManager;
      this.thirdArg = loopChecker;
   }

   @Override
   public final Object invoke() {
      int mode = this.mode;
      Unit unit = UnitValue.INSTANCE;
      Object secondArg = this.secondArg;
      Object firstArg = this.firstArg;
      Object thirdArg = this.thirdArg;
      switch (mode) {
      case 0:
         return new DescriptorCacheFactory((ModuleContext) firstArg, (StorageManager) secondArg, (SupertypeLoopChecker) thirdArg);
      case 1: {
         CategoryWorkListViewModel model = (CategoryWorkListViewModel) secondArg;
         WorkData data = (WorkData) thirdArg;
         Function1 callback = (Function1) firstArg;
         callback.getClass();
         // The liked flag is read once here, at invoke time, and handed to the coroutine as a
         // plain boolean.
         boolean contains = LikeStore.getIds().contains(data.getId());
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null,
               new WorkLikeAndTaskCoroutine(data, contains, model, callback, null), 3);
         return unit;
      }
      // The draft is stored before the flag turns true, so code reacting to the flag finds the new
      // draft already in place.
      case 2:
         ((MutableState) thirdArg).setValue((DraftEntity) secondArg);
         ((MutableState) firstArg).setValue(Boolean.TRUE);
         return unit;
      case 3:
         ((MutableState) firstArg).setValue(new ColorSelection(((ColorGroup) secondArg).id, (BeadColor) thirdArg));
         return unit;
      case 4:
         ((ProfileRecordListViewModel) secondArg).b(((WorkData) thirdArg).getId());
         Toast.makeText((Context) firstArg, "\u5df2\u6e05\u9664\u8be5\u6761\u6d4f\u89c8\u8bb0\u5f55", 0).show();
         return unit;
      default: {
         MutableState state = (MutableState) thirdArg;
         int defaultIndex = ProfileScreensKt.DEFAULT_INDEX;
         Iterable items = (List) state.getValue();
         FavoriteItem removed = (FavoriteItem) firstArg;
         ArrayList remaining = new ArrayList<>();
         // Copies into a new list, so setValue receives a new instance. Every item with the
         // removed id is dropped: ids [a, b, a] minus a leave [b].
         for (Object element : items) {
            Object item;
            Object kept = item = element;
            if (!CommonUtils.areEqual(((FavoriteItem) item).id, removed.id)) {
               remaining.add(kept);
            }
         }
         state.setValue(remaining);
         Toast.makeText((Context) secondArg,
               "\ud83d\uddd1\ufe0f \u5df2\u6e05\u9664\u8be5\u6761\u6d4f\u89c8\u8db3\u8ff9", 0).show();
         return unit;
      }
      }
   }

   /**
    * Parameters come in the order second, third, first, then mode, which differs from the field
    * order.
    */
   public ActionLambda(Object secondArg, Object thirdArg, Object firstArg, int mode) {
      this.mode = mode;
      this.secondArg = secondArg;
      this.thirdArg = thirdArg;
      this.firstArg = firstArg;
   }
}
