/*
 * Immutable value pairing an image URL with a title; equality, hashing and the text form are built
 * from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureBanner {
    public final String imageUrl;
    public final String title;

    public FeatureBanner(String imageUrl, String title) {
        // Both arguments are null-checked through getClass, so a null throws NullPointerException.
        imageUrl.getClass();
        title.getClass();
        this.imageUrl = imageUrl;
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureBanner)) {
            return false;
        }
        FeatureBanner featureBanner = (FeatureBanner) other;
        if (!Intrinsics.areEqual(this.imageUrl, featureBanner.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, featureBanner.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * imageUrl hash + title hash; e.g. hashes 2 and 5 give 67.
        return this.title.hashCode() + (this.imageUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return SpacerHelper.concat("FeatureBanner(imageUrl=", this.imageUrl, ", title=", this.title, ")");
    }
}
