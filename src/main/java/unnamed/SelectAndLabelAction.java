/*
 * Handles a colour choice. It always stores the chosen BeadColor. If an image and a picked pixel
 * are both present, it places or replaces the label at that pixel. Only one label per (x, y) is
 * kept: any label at the same point is removed and the new one is appended at the end of the list.
 * A replacing label keeps the old label's offset; a new one gets a density-based default.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import com.lanbevik.pindou.success.data.BeadColor;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SelectAndLabelAction extends FunctionReferenceBase implements Function1 {
    public final Context context;
    public final Density density;
    public final MutableState selectedColor;
    public final MutableState pickedPosition;
    public final MutableState bitmap;
    public final MutableState labels;

    public SelectAndLabelAction(Context context, Density density, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        super(1, MathUtils.class, "selectAndLabel", "ColorIdentifierScreen$selectAndLabel(Landroid/content/Context;Landroidx/compose/ui/unit/Density;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/lanbevik/pindou/success/data/BeadColor;)V", 0);
        this.context = context;
        this.density = density;
        this.selectedColor = mutableState;
        this.pickedPosition = mutableState2;
        this.bitmap = mutableState3;
        this.labels = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        BeadColor color = (BeadColor) obj;
        // The selection is updated even when no label can be placed.
        this.selectedColor.setValue(color);
        PixelPosition position = (PixelPosition) this.pickedPosition.getValue();
        // Both a loaded bitmap and a picked position are required. Without either, nothing is
        // labelled and a short toast is shown instead.
        if ((Bitmap) this.bitmap.getValue() != null && position != null) {
            int y = position.y;
            int x = position.x;
            MutableState labels = this.labels;
            ColorLabel existing = null;
            // The first match wins. The rebuild below keeps at most one label per point, so there
            // is no later match to miss.
            for (Object item : (List) labels.getValue()) {
                ColorLabel label = (ColorLabel) item;
                if (label.x == x && label.y == y) {
                    existing = label;
                    break;
                }
            }
            long offset;
            if (existing != null) {
                offset = existing.offset;
            } else {
                // New labels start 110dp to the right and 72dp above the picked point
                float dx = Dp.constructor_impl(110.0F);
                Density density = this.density;
                // The offset is positive in x and negative in y, placing the label right of and
                // above the point. At density 2.0 this gives Offset(220px, -144px).
                offset = OffsetKt.Offset(density.toPx_0680j_4(dx), -density.toPx_0680j_4(Dp.constructor_impl(72.0F)));
            }
            ColorLabel newLabel = new ColorLabel(position.x, position.y, color, offset);
            // The list is rebuilt without any label at this point, so the new label replaces the
            // old one instead of duplicating it, and it moves to the end.
            ArrayList others = new ArrayList();
            for (Object item : (List) labels.getValue()) {
                ColorLabel other = (ColorLabel) item;
                if (other.x == x && other.y == y) {
                    continue;
                }
                others.add(item);
            }
            // A new list is assigned rather than the old one being mutated, so the state change is
            // observed.
            labels.setValue(ListUtils.plusElement(others, newLabel));
        } else {
            // A duration argument of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, "\u8bf7\u5148\u5728\u56fe\u7247\u4e0a\u53d6\u8272", 0).show();
        }
        return UnitValue.INSTANCE;
    }
}
