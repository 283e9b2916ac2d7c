/*
 * Static helpers, most of which append a fixed sequence of Compose PathBuilder commands. The
 * letters in each method name follow the command order: H, V and L are absolute horizontal,
 * vertical and line moves, and h, v and l are relative ones. build methods start a new builder
 * with moveTo and return it open. finish methods close the subpath and return the builder's nodes,
 * so they come last. The rest append commands to a caller's builder. kindToName,
 * restoreSavedState, concatStrings and appendDpValue are unrelated small helpers grouped here.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class ColorLabelFormatter {
    /**
     * Relative steps start from wherever the previous command ended. For example, starting at
     * (2,3), drawHvhv(pb, 10, 4, -5, 1) visits (10,3), (10,7), (5,7) and (5,8).
     */
    public static void drawHvhv(PathBuilder pathBuilder, float x, float dy, float dx, float dy2) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
    }

    /**
     * Same pattern with the axes swapped: an absolute y first, then three relative offsets applied
     * in turn.
     */
    public static void drawVhvh(PathBuilder pathBuilder, float y, float dx, float dy, float dx2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Three relative steps, then an absolute x that ignores the x reached by the dx step.
     */
    public static void drawvhvH(PathBuilder pathBuilder, float dy, float dx, float dy2, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * Kinds 1 to 4 map to fixed names; any other value returns the four-letter string "null", not
     * a null reference.
     */
    public static String kindToName(int kind) {
        switch (kind) {
            case 1:
                return "DECLARATION";
            case 2:
                return "FAKE_OVERRIDE";
            case 3:
                return "DELEGATION";
            case 4:
                return "SYNTHESIZED";
            default:
                return "null";
        }
    }

    /**
     * Only state shapes the result; bundle and key are just null-checked.
     */
    public static Bundle restoreSavedState(Bundle bundle, String key, Bundle state) {
        bundle.getClass();
        key.getClass();
        return state;
    }

    /**
     * The returned builder is left open so the caller can append more commands before reading the
     * nodes.
     */
    public static PathBuilder buildMoveVh(float x, float y, float dy, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * Mixes absolute vertical moves with one relative horizontal step, so the final x is x + dx.
     */
    public static PathBuilder buildMVhV(float x, float y, float y1, float dx, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y2);
        return pathBuilder;
    }

    /**
     * Returns the StringBuilder rather than a String so callers can keep appending.
     */
    public static StringBuilder concatStrings(String part1, String part2, String part3, String part4, String part5) {
        StringBuilder sb = new StringBuilder(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        sb.append(part5);
        return sb;
    }

    /**
     * close draws back to the start of the current subpath before the node list is read.
     */
    public static List finishVerticalClosed(PathBuilder pathBuilder, float y) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The relative line starts from the point the caller's last command reached.
     */
    public static List finishLineRelClosed(PathBuilder pathBuilder, float dx, float dy) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List finishVlClosed(PathBuilder pathBuilder, float dy, float dx, float dy2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List finishVhvHClosed(PathBuilder pathBuilder, float y, float dx, float dy, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The second horizontal move is absolute, so the edge before close runs back to x1 whatever x
     * was.
     */
    public static void drawHvHClosed(PathBuilder pathBuilder, float x, float dy, float x1) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.close();
    }

    /**
     * After close, moveTo starts a new subpath at (x, y), so the caller's next commands begin
     * there and not at the closed shape's start.
     */
    public static void drawLineCloseMove(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }

    /**
     * The Dp text comes first and the suffix after it, with no separator added.
     */
    public static void appendDpValue(StringBuilder sb, String suffix, float dp) {
        sb.append(ValueClassText.dp(dp));
        sb.append(suffix);
    }

    /**
     * The horizontal move and the line are both absolute, so the path ends exactly at (x2, y2).
     */
    public static PathBuilder buildMHL(float x, float y, float x1, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.lineTo(x2, y2);
        return pathBuilder;
    }

    public static List finishvhvHClosed(PathBuilder pathBuilder, float dy, float dx, float dy2, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void drawHVH(PathBuilder pathBuilder, float x, float y, float x1) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x1);
    }

    /**
     * Two relative lines and a close make a triangle starting from the current point.
     */
    public static void drawLlClosed(PathBuilder pathBuilder, float dx, float dy, float dx2, float dy2) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
    }

    public static void drawLVH(PathBuilder pathBuilder, float x, float y, float y1, float x1) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(x1);
    }

    /**
     * The horizontal step is relative, while the vertical move and the line end are absolute.
     */
    public static void drawhVLClosed(PathBuilder pathBuilder, float dx, float y, float x, float y1) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineTo(x, y1);
        pathBuilder.close();
    }

    /**
     * The last two moves are absolute, so the closed shape ends on the corner (x, y) before
     * closing.
     */
    public static void drawvhVHClosed(PathBuilder pathBuilder, float dy, float dx, float y, float x) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
    }

    public static List finishvlVClosed(PathBuilder pathBuilder, float dy, float dx, float dy2, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * The absolute line is followed by a relative horizontal step and a close, leaving a closed
     * triangle.
     */
    public static void drawLhClosed(PathBuilder pathBuilder, float x, float y, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
    }

    public static void drawhlv(PathBuilder pathBuilder, float dx, float dx2, float dy, float dy2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineToRelative(dx2, dy);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static void drawLVClosed(PathBuilder pathBuilder, float x, float y, float y1) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.close();
    }

    public static void drawhLV(PathBuilder pathBuilder, float dx, float x, float y, float y1) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(y1);
    }

    public static void drawLVh(PathBuilder pathBuilder, float x, float y, float y1, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void drawlVh(PathBuilder pathBuilder, float dx, float dy, float y, float dx2) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * All three commands are absolute, so the path ends at (x1, y1).
     */
    public static void drawLHV(PathBuilder pathBuilder, float x, float y, float x1, float y1) {
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineTo(x1);
        pathBuilder.verticalLineTo(y1);
    }
}
