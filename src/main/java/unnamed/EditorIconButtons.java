/*
 * Content lambda for two editor toolbar icon buttons: mode 0 draws AppBarIcons.firstIcon, and any
 * other mode draws AppBarIcons.secondIcon. Each branch remembers an EditorDialogLambda built from
 * the captured context, the three MutableState holders, the view model and the callback. That
 * lambda is passed to Material3 IconButton as its click action. The remembered action is rebuilt
 * only when the view model, callback or context changes, or when nothing is stored yet. The three
 * states are not compared, so new state instances alone keep the old action.
 */
package unnamed;

import android.content.Context;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class EditorIconButtons implements Function2 {
   public final int mode;
   public final EditorViewModel viewModel;
   public final Function0 onAction;
   public final Context context;
   public final MutableState firstState;
   public final MutableState secondState;
   public final MutableState thirdState;

   @Override
   public final Object invoke(Object first, Object second) {
      int mode = this.mode;
      kotlin.Unit unit = UnitValue.INSTANCE;
      switch (mode) {
      case 0: {
         Composer composer = (Composer) first;
         int changedFlags = (Integer) second;
         // (changedFlags & 3) == 2 means the parent saw no change, and if getSkipping() is also
         // true the group is skipped. For example, flags 6 give 2 and may skip, while flags 7 give
         // 3 and always run.
         if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // This trace start and the traceEventEnd below form a pair, both guarded by the same
            // check.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1815147007, changedFlags, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:494)");
            }

            EditorViewModel viewModel = this.viewModel;
            boolean changedInstance = composer.changedInstance(viewModel);
            Function0 onAction = this.onAction;
            // Bitwise | is used instead of || so every changed call runs. Each call reads a
            // composer slot, and short-circuiting would leave later slots unread.
            boolean changed = changedInstance | composer.changed(onAction);
            Context context = this.context;
            boolean anyChanged = changed | composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            // Empty marks a slot that was never written, so the first composition always builds
            // the lambda.
            if (anyChanged || remembered == Composer.Companion_2.getEmpty()) {
               EditorDialogLambda lambda = new EditorDialogLambda(0, context, this.firstState, this.secondState, this.thirdState, viewModel, onAction);
               composer.updateRememberedValue(lambda);
               remembered = lambda;
            }

            // remembered holds the EditorDialogLambda stored above, cast to Function0 for
            // IconButton's onClick.
            IconButtonKt.IconButton((Function0) (KFunction) remembered, null, false, null, null, (Function2) AppBarIcons.firstIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return unit;
      }
      default: {
         Composer composer = (Composer) first;
         int changedFlags = (Integer) second;
         // Same skip rule as in the first branch.
         if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-874476202, changedFlags, -1, "com.lanbevik.pindou.success.ui.EditorScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditorScreen.kt:563)");
            }

            EditorViewModel viewModel = this.viewModel;
            boolean changedInstance = composer.changedInstance(viewModel);
            Function0 onAction = this.onAction;
            boolean changed = changedInstance | composer.changed(onAction);
            Context context = this.context;
            boolean anyChanged = changed | composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            if (anyChanged || remembered == Composer.Companion_2.getEmpty()) {
               // EditorDialogLambda mode 1 goes with this second button, just as mode 0 went with
               // the first.
               EditorDialogLambda lambda = new EditorDialogLambda(1, context, this.firstState, this.secondState, this.thirdState, viewModel, onAction);
               composer.updateRememberedValue(lambda);
               remembered = lambda;
            }

            IconButtonKt.IconButton((Function0) (KFunction) remembered, null, false, null, null, (Function2) AppBarIcons.secondIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

         return unit;
      }
      }
   }

   public EditorIconButtons(int mode, Context context, MutableState firstState, MutableState secondState, MutableState thirdState, EditorViewModel viewModel, Function0 onAction) {
      this.mode = mode;
      this.viewModel = viewModel;
      this.onAction = onAction;
      this.context = context;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
   }
}
