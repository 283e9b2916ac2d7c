/*
 * Static wrappers over RenderNode setters that each forward one call: a horizontal offset,
 * switching the compositing layer on or off, and switching overlapping rendering on or off.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {
    public static void offsetRenderNode(RenderNode renderNode, int i) {
        renderNode.offsetLeftAndRight(i);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        // A null paint means the layer uses default paint settings.
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }
}
