/*
 * Holds the settings of a Lottie fill shape and turns them into drawable content. The constructor
 * stores the fill type, index, hidden flag and four animated properties. a passes the drawable,
 * composition, layer and this model to a new content object.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;

public final class ShapeFillContentModel implements ContentModel {
    public final int index;
    public final Path.FillType fillType;
    /**
     * colors, opacity, startPoint and endPoint are animated properties rather than fixed values.
     */
    public final AnimatedProperty colors;
    public final AnimatedProperty opacity;
    public final AnimatedProperty startPoint;
    public final AnimatedProperty endPoint;
    public final boolean hidden;

    public ShapeFillContentModel(String name, int index, Path.FillType fillType, AnimatedProperty colors, AnimatedProperty opacity, AnimatedProperty startPoint, AnimatedProperty endPoint, boolean hidden) {
        this.index = index;
        this.fillType = fillType;
        this.colors = colors;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.hidden = hidden;
    }

    @Override
    public Content a(com.airbnb.lottie.d drawable, AnimationComposition composition, BaseAnimationLayer layer) {
        // A fresh content object is created on each call, so no two callers share one.
        return new com.airbnb.lottie.animation.content.e(drawable, composition, layer, this);
    }
}
