/*
 * Restart callback that stores the arguments of a lifecycle-effect composable. When invoked with a
 * Composer and a changed value, it calls LifecycleEffectKt.j for kind 0, or LifecycleEffectKt.l
 * for any other kind, with the same seven stored values, and returns whatever that call returns.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffectLambda implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final LifecycleOwner lifecycleOwner;
   public final Function1 onEvent;
   /**
    * Both flag words are fixed at construction and passed on unchanged, alongside the caller's
    * changed value.
    */
   public final int firstFlags;
   public final int secondFlags;


   /**
    * kind is the last parameter; 0 selects j and any other value selects l.
    */
   public LifecycleEffectLambda(Object first, Object second, Object third, LifecycleOwner lifecycleOwner, Function1 onEvent, int firstFlags, int secondFlags, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.lifecycleOwner = lifecycleOwner;
      this.onEvent = onEvent;
      this.firstFlags = firstFlags;
      this.secondFlags = secondFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.kind) {
      case 0:
         Composer composer = (Composer)composerArg;
         // Unboxing a null changed value throws NullPointerException.
         int changed = (Integer)changedArg;
         return LifecycleEffectKt.j(this.first, this.second, this.third, this.lifecycleOwner, this.onEvent, this.firstFlags, this.secondFlags, composer, changed);
      default:
         Composer otherComposer = (Composer)composerArg;
         int otherChanged = (Integer)changedArg;
         return LifecycleEffectKt.l(this.first, this.second, this.third, this.lifecycleOwner, this.onEvent, this.firstFlags, this.secondFlags, otherComposer, otherChanged);
      }
   }
}
