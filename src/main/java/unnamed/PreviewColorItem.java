/*
 * Holds one color entry of a preview: code, display name, usage count, packed color and hex
 * string. Equality and hashing cover all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewColorItem {
    public final String code;
    public final long color;
    public final int count;
    public final String hex;
    public final String name;

    public PreviewColorItem(int count, String code, String name, long color, String hex) {
        // Only code and hex are checked here. equals and hashCode also call methods on name, so
        // name must be non-null too.
        code.getClass();
        hex.getClass();
        this.code = code;
        this.name = name;
        this.count = count;
        this.color = color;
        this.hex = hex;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewColorItem)) {
            return false;
        }
        PreviewColorItem previewColorItem = (PreviewColorItem) obj;
        // The Color is held packed in a long, so it is compared as a long.
        return Intrinsics.areEqual(this.code, previewColorItem.code) && this.name.equals(previewColorItem.name) && this.count == previewColorItem.count && this.color == previewColorItem.color && Intrinsics.areEqual(this.hex, previewColorItem.hex);
    }

    public final int hashCode() {
        // Folds code, name, count, color and hex in that order. These are the fields equals
        // compares, so equal items hash alike.
        int hash = Hashing.mixString(this.code.hashCode() * 31, 31, this.name);
        long color = this.color;
        return this.hex.hashCode() + ComposeNodeHelper.mixLong(color, SpacerHelper.mixInt(this.count, hash, 31), 31);
    }

    public final String toString() {
        // The color is shown through ValueClassText.color rather than as the raw long.
        return "PreviewColorItem(code=" + this.code + ", name=" + this.name + ", count=" + this.count + ", color=" + ValueClassText.color(this.color) + ", hex=" + this.hex + ")";
    }
}
