/*
 * Restart callback for composables: it stores the arguments of one composable call plus its change
 * flags, and invoke(composer, changed) calls that composable again with them. The kind field picks
 * which of five composables runs, and it also fixes how the generic first to fifth slots are read,
 * so a slot holding a Modifier in one kind holds a callback in another. Three constructors fix
 * kind at 1, 4 or 3; the fourth takes kind from the caller and serves kinds 0 and 2.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.network.WishData;
import com.lanbevik.pindou.success.network.WorkData;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CanvasColorUsageUpdateScope implements Function2 {
   /**
    * Kind 0 runs ColorReplacePopupContent, 1 runs EditorEntryUsageGate, 2 runs
    * CanvasColorUsageStrip and 3 runs personalDetailsScreen; 4 and any other value fall to
    * realizedWishPrompt.
    */
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Function0 onAction;
   public final Object fourth;
   public final Object fifth;
   public final int changedFlags;


   /**
    * Kind 1: parameter names do not match the slots they fill; for example the Function1 goes into
    * first and the Modifier into third, matching how case 1 reads them back.
    */
   public CanvasColorUsageUpdateScope(EditorViewModel fifth, Function0 onAction, Function0 fourth, Function1 first, Function0 second, Modifier third, int changedFlags) {
      this.kind = 1;
      this.fifth = fifth;
      this.onAction = onAction;
      this.fourth = fourth;
      this.first = first;
      this.second = second;
      this.third = third;
      this.changedFlags = changedFlags;
   }

   /**
    * Kind 4 is read by the default branch: work, pattern and wish fill first to third, and the
    * three actions fill onAction, fourth and fifth.
    */
   public CanvasColorUsageUpdateScope(WorkData work, BeadPattern pattern, WishData wish, Function0 onAction, Function0 fourth, Function0 fifth, int changedFlags) {
      this.kind = 4;
      this.first = work;
      this.second = pattern;
      this.third = wish;
      this.onAction = onAction;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changedFlags = changedFlags;
   }

   /**
    * Kind 3: the three extra actions go into fourth, first and second, which case 3 passes on in
    * that order after onAction.
    */
   public CanvasColorUsageUpdateScope(Function0 onAction, Function0 fourth, Function0 first, Function0 second, EditorViewModel fifth, Modifier third, int changedFlags) {
      this.kind = 3;
      this.onAction = onAction;
      this.fourth = fourth;
      this.first = first;
      this.second = second;
      this.fifth = fifth;
      this.third = third;
      this.changedFlags = changedFlags;
   }

   /**
    * Kind comes from the caller. Only kinds 0 and 2 read these slot types back, and a kind whose
    * casts do not fit the stored objects fails with ClassCastException inside invoke.
    */
   public CanvasColorUsageUpdateScope(Object first, String second, BeadColor third, Object fifth, Function0 onAction, Object fourth, int changedFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.onAction = onAction;
      this.fourth = fourth;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0:
         {
            Context context = (Context)this.first;
            String text = (String)this.second;
            BeadColor color = (BeadColor)this.third;
            EditorViewModel viewModel = (EditorViewModel)this.fifth;
            Function0 secondAction = (Function0)this.fourth;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = this.changedFlags;
            // Sets the lowest bit before updateChangedFlags; every branch does the same.
            flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            Function0 onAction = this.onAction;
            // The argument order here differs from the slot order: onAction follows the view
            // model, and the action from fourth comes after it.
            ColorReplacePopup.ColorReplacePopupContent(context, text, color, viewModel, onAction, secondAction, composer, flags);
            break;
         }
      case 1:
         {
            EditorViewModel viewModel = (EditorViewModel)this.fifth;
            Function0 secondAction = (Function0)this.fourth;
            Function1 callback = (Function1)this.first;
            Function0 thirdAction = (Function0)this.second;
            Modifier modifier = (Modifier)this.third;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            int flags = this.changedFlags | 1;
            flags = RecomposeScopeImplKt.updateChangedFlags(flags);
            Function0 onAction = this.onAction;
            EditorEntryUsageGateKt.EditorEntryUsageGate(viewModel, onAction, secondAction, callback, thirdAction, modifier, composer, flags);
            break;
         }
      case 2:
         {
            // Kind 2 needs first to be a CanvasColorUsage, fifth a Function1 and fourth a
            // Modifier; the generic constructor takes Object and checks none of these.
            CanvasColorUsage usage = (CanvasColorUsage)this.first;
            String text = (String)this.second;
            BeadColor color = (BeadColor)this.third;
            Function1 callback = (Function1)this.fifth;
            Modifier modifier = (Modifier)this.fourth;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            int flags = this.changedFlags;
            flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            Function0 onAction = this.onAction;
            EditorScreenKt.CanvasColorUsageStrip(usage, text, color, callback, onAction, modifier, composer, flags);
            break;
         }
      case 3:
         {
            Function0 secondAction = (Function0)this.fourth;
            Function0 thirdAction = (Function0)this.first;
            Function0 fourthAction = (Function0)this.second;
            EditorViewModel viewModel = (EditorViewModel)this.fifth;
            Modifier modifier = (Modifier)this.third;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).getClass();
            int flags = this.changedFlags | 1;
            flags = RecomposeScopeImplKt.updateChangedFlags(flags);
            Function0 onAction = this.onAction;
            ProfileScreensKt.personalDetailsScreen(onAction, secondAction, thirdAction, fourthAction, viewModel, modifier, composer, flags);
            break;
         }
      // Reached for kind 4 and for any kind not listed, so a mistyped kind lands here and fails on
      // the WorkData cast unless first happens to hold one.
      default:
         {
            WorkData work = (WorkData)this.first;
            BeadPattern pattern = (BeadPattern)this.second;
            WishData wish = (WishData)this.third;
            Function0 secondAction = (Function0)this.fourth;
            Function0 thirdAction = (Function0)this.fifth;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            int flags = this.changedFlags;
            flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            Function0 onAction = this.onAction;
            RealizedWishPromptComponents.realizedWishPrompt(work, pattern, wish, onAction, secondAction, thirdAction, composer, flags);
            break;
         }
      }

      return iu1.a;
   }
}
