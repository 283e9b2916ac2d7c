/*
 * Stateless BoundsTransform that returns the animation spec SharedTransitionScopeKt.a gives for
 * the start and end rectangles, so one instance can serve any number of transitions.
 */
package unnamed;

import androidx.compose.animation.BoundsTransform;
import androidx.compose.animation.SharedTransitionScopeKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class SharedBoundsTransform implements BoundsTransform {
   @Override
   public final FiniteAnimationSpec transform(Rect initialBounds, Rect targetBounds) {
      return SharedTransitionScopeKt.a(initialBounds, targetBounds);
   }
}
