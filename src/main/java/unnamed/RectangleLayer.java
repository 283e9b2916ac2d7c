/*
 * Draws a Lottie layer that is one solid-colored rectangle of the layer's width and height. The
 * constructor prepares a single fill paint. getBounds reports the rectangle through boundsMatrix.
 * drawLayer combines the color's own alpha with the animated opacity and the parent alpha, sets or
 * clears a shadow, and then draws the rectangle's four transformed corners as a closed path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RectangleLayer extends BaseAnimationLayer {

   /**
    * Scratch buffer of four x,y corner pairs, refilled on every draw.
    */
   public final float[] corners;
   public final Path path;
   public final RectF bounds;
   public final PorterDuffPaint paint;
   public final RectangleShape layerData;


   public RectangleLayer(com.airbnb.lottie.d drawable, RectangleShape layerData) {
      super(drawable, layerData);
      this.bounds = new RectF();
      PorterDuffPaint porterDuffPaint = new PorterDuffPaint();
      this.paint = porterDuffPaint;
      this.corners = new float[8];
      this.path = new Path();
      this.layerData = layerData;
      // Alpha starts at 0; drawLayer sets the real alpha before anything is drawn.
      porterDuffPaint.setAlpha(0);
      porterDuffPaint.setStyle(Paint.Style.FILL);
      porterDuffPaint.setColor(layerData.color);
   }

   @Override
   public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
      super.getBounds(outBounds, parentMatrix, applyParents);
      RectangleShape shape = this.layerData;
      float width = shape.width;
      float height = shape.height;
      RectF rect = this.bounds;
      rect.set(0.0F, 0.0F, width, height);
      // Mapping through boundsMatrix makes the reported bounds follow the layer's transform.
      this.boundsMatrix.mapRect(rect);
      outBounds.set(rect);
   }

   @Override
   public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowParams shadowParams) {
      RectangleShape shape = this.layerData;
      int colorAlpha = Color.alpha(shape.color);
      // A fully transparent color skips all drawing, including the shadow setup.
      if(colorAlpha != 0) {
         int color = shape.color;
         this.paint.setColor(color);
         com.airbnb.lottie.animation.keyframe.d opacityAnimation = this.transform.opacity;
         int opacity;
         if(opacityAnimation == null) {
            // Without an opacity animation, the layer counts as fully opaque (100 on a 0–100
            // scale).
            opacity = 100;
         } else {
            opacity = ((Integer)opacityAnimation.d()).intValue();
         }

         // Multiplies the three factors and truncates: color alpha 255, opacity 50 and parent
         // alpha 255 give 0.5 × 255 = 127.5, stored as 127.
         int alpha = (int)((float)colorAlpha / 255.0F * (float)opacity / 100.0F * ((float)parentAlpha / 255.0F) * 255.0F);
         this.paint.setAlpha(alpha);
         if(shadowParams != null) {
            if(Color.alpha(shadowParams.color) > 0) {
               PorterDuffPaint paint = this.paint;
               // Android's setShadowLayer removes the shadow when the radius is 0, so the radius
               // is kept above zero and an offset shadow still draws.
               float radius = Math.max(shadowParams.radius, Float.MIN_VALUE);
               float dx = shadowParams.dx;
               float dy = shadowParams.dy;
               int shadowColor = shadowParams.color;
               paint.setShadowLayer(radius, dx, dy, shadowColor);
            } else {
               this.paint.clearShadowLayer();
            }
         } else {
            this.paint.clearShadowLayer();
         }

         if(alpha > 0) {
            float[] points = this.corners;
            points[0] = 0.0F;
            points[1] = 0.0F;
            float width = shape.width;
            points[2] = width;
            points[3] = 0.0F;
            points[4] = width;
            float height = shape.height;
            points[5] = height;
            points[6] = 0.0F;
            points[7] = height;
            // Each corner goes through parentMatrix, so a rotated or skewed layer draws as the
            // matching quadrilateral rather than an axis-aligned rectangle.
            parentMatrix.mapPoints(points);
            Path shapePath = this.path;
            shapePath.reset();
            shapePath.moveTo(this.corners[0], this.corners[1]);
            shapePath.lineTo(this.corners[2], this.corners[3]);
            shapePath.lineTo(this.corners[4], this.corners[5]);
            shapePath.lineTo(this.corners[6], this.corners[7]);
            shapePath.lineTo(this.corners[0], this.corners[1]);
            shapePath.close();
            canvas.drawPath(shapePath, this.paint);
         }
      }

   }
}
