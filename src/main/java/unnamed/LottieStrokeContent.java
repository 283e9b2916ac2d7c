/*
 * Lottie stroke content whose color comes from an animation. The constructor converts the stroke's
 * cap and join to Paint values, passes width, opacity, miter limit and dash data to the base
 * stroke class, then links and registers the color animation. Each draw through g reads the
 * animation's current color into the base paint before delegating, and draws nothing when the
 * stroke is hidden.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class LottieStrokeContent extends com.airbnb.lottie.animation.content.a_2 {
    public final com.airbnb.lottie.animation.keyframe.e colorAnimation;
    public final boolean colorHidden;

    public LottieStrokeContent(com.airbnb.lottie.d drawable, BaseAnimationLayer baseAnimationLayer, StrokeData butterStroke) {
        super(drawable, baseAnimationLayer,
                toPaintCap(ModifierHelper.ordinalOf(butterStroke.lineCap)),
                toPaintJoin(ModifierHelper.ordinalOf(butterStroke.lineJoin)),
                butterStroke.miterLimit, butterStroke.opacity, butterStroke.width,
                butterStroke.dashPattern, butterStroke.dashOffset);

        this.colorHidden = butterStroke.hidden;

        com.airbnb.lottie.animation.keyframe.d colorDynamicElement = butterStroke.color.toAnimation();
        this.colorAnimation = (com.airbnb.lottie.animation.keyframe.e) colorDynamicElement;
        // This content is passed to the animation's a method, and the animation is added to the
        // layer; g later reads from this same animation.
        colorDynamicElement.a(this);
        baseAnimationLayer.addAnimation(colorDynamicElement);
    }

    // Line cap ordinal: 0 butt, 1 round, anything else square.
    private static Paint.Cap toPaintCap(int ordinal) {
        return ordinal != 0 ? (ordinal != 1 ? Paint.Cap.SQUARE : Paint.Cap.ROUND) : Paint.Cap.BUTT;
    }

    // Line join ordinal: 0 miter, 1 round, 2 bevel, anything else none.
    private static Paint.Join toPaintJoin(int ordinal) {
        return ordinal != 0
                ? (ordinal != 1
                ? (ordinal != 2 ? null : Paint.Join.BEVEL)
                : Paint.Join.ROUND)
                : Paint.Join.MITER;
    }

    @Override
    public final void g(Canvas canvas, Matrix matrix, int i, ShadowParams shadowParams) {
        if (this.colorHidden) {
            return;
        }
        // Read on every draw so the paint follows the animation's current value rather than a
        // color fixed at construction.
        int color = this.colorAnimation.k();

        this.i.setColor(color);
        super.g(canvas, matrix, i, shadowParams);
    }
}
