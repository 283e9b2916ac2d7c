/*
 * Dialog handler that always hides the dialog by setting visibleState to false, then updates
 * further state depending on mode. Modes 0 and 1 clear textState to an empty string and call
 * onConfirm. Mode 2 reads textState as a Boolean and calls onConfirm only when it is false.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissLambda implements Function0 {
   public final int mode;
   public final Function0 onConfirm;
   public final MutableState visibleState;
   public final MutableState textState;

   @Override
   public final Object invoke() {
      int mode = this.mode;
      Unit unit = UnitValue.INSTANCE;
      MutableState textState = this.textState;
      MutableState visibleState = this.visibleState;
      Function0 onConfirm = this.onConfirm;
      switch (mode) {
      case 0:
         // Hiding comes first, so the dialog is already closed before onConfirm runs, even if that
         // callback throws.
         visibleState.setValue(Boolean.FALSE);
         textState.setValue("");
         onConfirm.invoke();
         return unit;
      case 1:
         visibleState.setValue(Boolean.FALSE);
         textState.setValue("");
         onConfirm.invoke();
         return unit;
      case 2:
         visibleState.setValue(Boolean.FALSE);
         // Unboxing throws NullPointerException if the state holds null.
         if (!(Boolean) textState.getValue()) {
            onConfirm.invoke();
         }

         return unit;
      // textState holds a VipPackageOption here. The VIP flag and placeholder text are updated before
      // onConfirm, so the callback sees them.
      default: {
         visibleState.setValue(Boolean.FALSE);
         UserProfileState.INSTANCE.isVip().setValue(Boolean.TRUE);
         String name = ((VipPackageOption) textState.getValue()).name;
         // Null check on the package name before it becomes the placeholder text.
         name.getClass();
         UserProfileState.INSTANCE.getPlaceholderText().setValue(name);
         onConfirm.invoke();
         return unit;
      }
      }
   }

   public DialogDismissLambda(Function0 onConfirm, MutableState visibleState, MutableState textState, int mode) {
      this.mode = mode;
      this.onConfirm = onConfirm;
      this.visibleState = visibleState;
      this.textState = textState;
   }
}
