/*
 * Immutable record of one bead color as a code string, a color packed into a long, and a quantity.
 * Equality compares all three fields, and hashCode mixes the same three fields, so equal records
 * always hash alike.
 */
package unnamed;

import androidx.compose.ui.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

public final class DetailBeadColor {
    public final String code;
    public final long color;
    public final int quantity;

    public DetailBeadColor(String code, long color, int quantity) {
        // A null code fails here with a NullPointerException, which keeps the code.hashCode() call
        // in hashCode from failing later.
        code.getClass();
        this.code = code;
        this.color = color;
        this.quantity = quantity;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailBeadColor)) {
            return false;
        }
        DetailBeadColor detailBeadColor = (DetailBeadColor) obj;
        return Intrinsics.areEqual(this.code, detailBeadColor.code) && this.color == detailBeadColor.color && this.quantity == detailBeadColor.quantity;
    }

    public final int hashCode() {
        // Takes the code hash times 31, mixes in color with multiplier 31 through
        // ComposeNodeHelper.hashLong, then adds quantity.
        return Integer.hashCode(this.quantity) + ComposeNodeHelper.hashLong(this.color, this.code.hashCode() * 31, 31);
    }

    public final String toString() {
        // The color prints in the text form from ValueClassText.color, not as a raw decimal long.
        String long2hex = ValueClassText.color(this.color);
        StringBuilder builder = ColorLabelFormatter.builderOf("DetailBeadColor(code=", this.code, ", color=", long2hex, ", quantity=");
        return PathShapes.finishWithInt(builder, ")", this.quantity);
    }
}
