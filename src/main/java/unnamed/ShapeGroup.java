/*
 * Lottie model for a named group of shape models. Turning it into drawable content builds a
 * ContentGroup that receives this model along with the drawable, layer and composition.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ContentGroup;
import com.airbnb.lottie.model.content.ContentModel;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final List shapes;
    public final boolean hidden;

    public ShapeGroup(String str, List list, boolean z) {
        this.name = str;
        this.shapes = list;
        this.hidden = z;
    }

    @Override // com.airbnb.lottie.model.content.ContentModel
    public final Content a(LottieDrawable drawable, AnimationComposition composition, BaseAnimationLayer layer) {
        // A new ContentGroup is created on every call, so content is never shared between calls.
        return new ContentGroup(drawable, layer, this, composition);
    }

    @Override
    public final String toString() {
        // For example, name "g" with two shapes prints ShapeGroup{name='g' Shapes: [a, b]}, where
        // a and b come from each shape's toString.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + "}";
    }
}
