/*
 * Restart lambda for the SlicePatternCanvas composable. It captures every argument of one call
 * plus that call's change-tracking flag words. When Compose invokes it with a Composer, it calls
 * SlicePatternCanvas again with the same values. Nothing is recomputed; only the flag words are
 * adjusted before the call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanbevik.pindou.success.data.Coordinate;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class CoordinateCellContent implements Function2 {

   public final BeadPattern state;
   public final List rows;
   public final Modifier modifier;
   public final boolean showLabels;
   public final boolean showNumbers;
   public final boolean highlight;
   public final Integer selectedIndex;
   public final boolean editable;
   public final Coordinate coordinate;
   public final boolean zoomable;
   public final boolean dragEnabled;
   public final boolean showPanel;
   public final Set selectedColors;
   /**
    * First captured flag word; invoke() sets its lowest bit before passing it on.
    */
   public final int changed;
   public final int changedFlags;
   /**
    * Passed to SlicePatternCanvas unchanged, unlike the two flag words above.
    */
   public final int extraFlags;


   public CoordinateCellContent(BeadPattern state, List rows, Modifier modifier, boolean showLabels, boolean showNumbers, boolean highlight, Integer selectedIndex, boolean editable, Coordinate coordinate, boolean zoomable, boolean dragEnabled, boolean showPanel, Set selectedColors, int changed, int changedFlags, int extraFlags) {
      this.state = state;
      this.rows = rows;
      this.modifier = modifier;
      this.showLabels = showLabels;
      this.showNumbers = showNumbers;
      this.highlight = highlight;
      this.selectedIndex = selectedIndex;
      this.editable = editable;
      this.coordinate = coordinate;
      this.zoomable = zoomable;
      this.dragEnabled = dragEnabled;
      this.showPanel = showPanel;
      this.selectedColors = selectedColors;
      this.changed = changed;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).getClass();
      // Both flag words go through updateChangedFlags before the re-run, and only the first also
      // gets its lowest bit set.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
      int extra = this.extraFlags;
      SliceWorkflowKt.SlicePatternCanvas(this.state, this.rows, this.modifier, this.showLabels, this.showNumbers, this.highlight, this.selectedIndex, this.editable, this.coordinate, this.zoomable, this.dragEnabled, this.showPanel, this.selectedColors, composer, updatedChanged, updatedChangedFlags, extra);
      return UnitValue.INSTANCE;
   }
}
