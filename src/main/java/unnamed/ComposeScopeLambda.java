/*
 * Lambda for ten screen composables that share one shape: a click callback, a Modifier, the
 * Composer and changed flags. invoke casts its arguments to Composer and Integer and null-checks
 * the Integer. It then calls the screen that mode selects, passing the captured callback, the
 * modifier and updateChangedFlags(changedFlags | 1). Modes 0 to 8 each name one screen, and every
 * other value reaches aboutUsScreen, so an unknown mode shows that screen instead of failing.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScopeLambda implements Function2 {
   public final int mode;
   public final Function0 onClick;
   public final Modifier modifier;
   public final int changedFlags;

   @Override
   public final Object invoke(Object first, Object second) {
      int mode = this.mode;
      kotlin.Unit unit = UnitValue.INSTANCE;
      int changedFlags = this.changedFlags;
      Modifier modifier = this.modifier;
      Function0 onClick = this.onClick;
      // Both casts run before the switch, so wrong argument types fail the same way in every mode.
      Composer composer = (Composer) first;
      Integer flags = (Integer) second;
      switch (mode) {
      case 0:
         // getClass() throws NullPointerException on null, which makes it a bare null check on the
         // flags.
         flags.getClass();
         AccountSecurityScreenKt.AccountSecurityScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 1:
         flags.getClass();
         BeadInventoryComposables.beadInventoryScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 2:
         flags.getClass();
         FreeMembershipScreenKt.freeMembershipRecordsScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 3:
         // intValue() also throws on null, so this branch checks the same thing as getClass() does
         // in the others.
         flags.intValue();
         FreeMembershipScreenKt.memberApplicationRecords(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 4:
         flags.getClass();
         LoginScreenKt.LoginScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 5:
         flags.getClass();
         DetailScreenKt.DetailScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 6:
         flags.getClass();
         ProfileRecordScreens.ExportRecordsScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 7:
         flags.getClass();
         ProfileScreensKt.contactSupportScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      case 8:
         flags.getClass();
         ProfileScreensKt.feedbackScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      default:
         flags.getClass();
         ProfileScreensKt.aboutUsScreen(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
         return unit;
      }
   }

   /**
    * mode comes last; the other three values are handed unchanged to the chosen screen.
    */
   public ComposeScopeLambda(Function0 onClick, Modifier modifier, int changedFlags, int mode) {
      this.mode = mode;
      this.onClick = onClick;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }
}
