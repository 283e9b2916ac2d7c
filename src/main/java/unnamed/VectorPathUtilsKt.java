/*
 * Static helpers that bundle short runs of Compose vector path commands, plus a few string,
 * logging and arithmetic shortcuts. Each path helper appends its commands to the given PathBuilder
 * in a fixed order. Where the pen ends depends on the builder's current point and on whether each
 * step is absolute or relative. createHorizontalPath and createLinePath create a new builder that
 * starts with moveTo. reflectiveCurveNodes closes the subpath and returns the builder's node list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Dp;

import com.bytedance.sdk.component.adexpress.dynamic.u.cn;

import java.util.List;

public abstract class VectorPathUtilsKt {
    /**
     * Closing first means the relative lines start from the new moveTo point. For example, moving
     * to (2,3) and then applying dy 4 and dx 5 ends at (7,7).
     */
    public static void closeMoveToVerticalHorizontal(PathBuilder pathBuilder, float moveX, float moveY, float dy, float dx) {
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * Draws two relative legs, then an absolute line to (x,y), then closes back to the subpath
     * start.
     */
    public static void verticalHorizontalLineClose(PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    /**
     * Ends one subpath at (lineX,lineY) and starts the next at (moveX,moveY), with nothing drawn
     * between them.
     */
    public static void lineCloseMoveTo(PathBuilder pathBuilder, float lineX, float lineY, float moveX, float moveY) {
        pathBuilder.lineTo(lineX, lineY);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
    }

    /**
     * Solves multiplicand*multiplier + divisor*result = minuend for result, e.g. (10 - 2*3) / 2 =
     * 2. A zero divisor yields infinity or NaN, as float division does.
     */
    public static float solveLinear(float multiplicand, float multiplier, float minuend, float divisor) {
        return (minuend - (multiplicand * multiplier)) / divisor;
    }

    /**
     * The returned builder stays open for further commands. For example, start (1,1), dx 4 and
     * line (2,-3) end at (7,-2).
     */
    public static PathBuilder createHorizontalPath(float startX, float startY, float dx, float lineDx, float lineDy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineToRelative(lineDx, lineDy);
        return pathBuilder;
    }

    /**
     * Combines the arrangement with the spacing through spacedBy, then builds Compose's row
     * measure policy with the vertical alignment.
     */
    public static MeasurePolicy createRowMeasurePolicy(float spacing, Arrangement horizontal, Alignment.Vertical vertical, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(ValueClassInterop.spacedBy(horizontal, spacing), vertical, composer, changed);
    }

    /**
     * A null argument is appended as the text null.
     */
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Returns the text of the whole builder, not just the appended part. For example, value 1.5
     * with suffix px adds "1.5px".
     */
    public static String appendFloatAndString(StringBuilder builder, String suffix, float value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newStringBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /**
     * Closes the subpath after the curve and returns every node in the builder, not only the ones
     * added here.
     */
    public static List reflectiveCurveNodes(PathBuilder pathBuilder, float dx2, float dy2, float dx3, float dy3) {
        pathBuilder.reflectiveCurveToRelative(dx2, dy2, dx3, dy3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Appends in parameter order, e.g. 3, "x", 4, "px" gives "3x4px".
     */
    public static void appendIntsAndStrings(int first, int second, String firstSuffix, String secondSuffix, StringBuilder builder) {
        builder.append(first);
        builder.append(firstSuffix);
        builder.append(second);
        builder.append(secondSuffix);
    }

    /**
     * Logs at debug level as prefix followed by value, e.g. prefix "count=" with 5 gives
     * "count=5".
     */
    public static void logDebug(int value, String prefix, String tag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    /**
     * Only the first step is relative; the vertical and horizontal steps that follow go to
     * absolute coordinates.
     */
    public static void horizontalVerticalHorizontalLines(PathBuilder pathBuilder, float dx, float y, float x) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * Moves dy relative, draws an absolute line to (x,y), then moves dx relative from there.
     */
    public static void verticalLineHorizontalCurve(PathBuilder pathBuilder, float dy, float x, float y, float dx) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * Throws NullPointerException at the first null argument, checked in parameter order;
     * otherwise does nothing.
     */
    public static void checkNotNullStrings(String first, String second, String third, String fourth, String fifth) {
        first.getClass();
        second.getClass();
        third.getClass();
        fourth.getClass();
        fifth.getClass();
    }

    /**
     * Appends the throwable's toString to the message, so no stack trace is logged.
     */
    public static void logError(String prefix, String tag, Throwable throwable) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(throwable);
        Log.e(tag, builder.toString());
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null type matches a null argument.
     */
    public static boolean hasType(cn component, String type) {
        return TextUtils.equals(component.kf().getType(), type);
    }

    /**
     * Shifts the value to the new origin and scales it, e.g. (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float origin, float scale, float offset) {
        return ((value - origin) * scale) + offset;
    }

    /**
     * For example, from (0,0), lineTo (3,4) followed by dy 2 ends at (3,6).
     */
    public static PathBuilder createLinePath(float startX, float startY, float x, float y, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    /**
     * All three steps are absolute. For example, from (1,1), y 5, x 4 and y 2 end at (4,2).
     */
    public static void verticalHorizontalVertical(PathBuilder pathBuilder, float y, float x, float y2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * One absolute vertical step, then two relative steps measured from where it lands.
     */
    public static void verticalHorizontalRelativeLine(PathBuilder pathBuilder, float y, float dx, float lineDx, float lineDy) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineToRelative(lineDx, lineDy);
    }

    /**
     * Runs the same absolute vertical, horizontal and vertical steps as
     * verticalHorizontalVertical, then one relative horizontal step.
     */
    public static void verticalHorizontalVerticalRelative(PathBuilder pathBuilder, float y, float x, float y2, float dx) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * dx and dx2 are relative, while the line between them goes to the absolute point (x,y).
     */
    public static void relativeHorizontalLineHorizontal(PathBuilder pathBuilder, float dx, float x, float y, float dx2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Closes right after the relative line, so the closing segment runs from that point back to
     * the subpath start.
     */
    public static void verticalRelativeLineClose(PathBuilder pathBuilder, float dy, float lineDx, float lineDy) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(lineDx, lineDy);
        pathBuilder.close();
    }

    /**
     * For example, from (0,0), a relative line (2,3), then y 5 and x 1 end at (1,5).
     */
    public static void lineRelativeVerticalHorizontal(PathBuilder pathBuilder, float dx, float dy, float y, float x) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * Ends one subpath with an absolute vertical line, then starts a new one at (moveX,moveY) and
     * draws vertically to y2 at x moveX.
     */
    public static void verticalCloseMoveVertical(PathBuilder pathBuilder, float y, float moveX, float moveY, float y2) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineTo(y2);
    }

    /**
     * The last vertical line is absolute, so it ends at y however far the relative steps went, and
     * then the subpath is closed.
     */
    public static void verticalRelativeLineVerticalClose(PathBuilder pathBuilder, float dy, float lineDx, float lineDy, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(lineDx, lineDy);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    /**
     * Uses absolute targets after the move. For example, moving to (2,3), then y 4 and x 5 end at
     * (5,4).
     */
    public static void closeMoveVerticalHorizontal(PathBuilder pathBuilder, float moveX, float moveY, float y, float x) {
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * Leaves the subpath open at the absolute point (x,y) after two relative legs.
     */
    public static void verticalRelativeHorizontalLine(PathBuilder pathBuilder, float dy, float dx, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
    }
}
