/*
 * Static helpers that append fixed sequences of Compose vector path commands, so drawing code can
 * emit several segments in one call. Methods taking a PathBuilder extend the caller's path from
 * its current point. The create methods start a new builder with moveTo and return it for more
 * segments, while the methods returning a List close the path and return its nodes. dx and dy name
 * relative offsets and x and y absolute coordinates, mixed in a fixed order per method. Two string
 * helpers and a ROM name check sit here as well.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateMapKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.util.FuckRomUtils;

import java.util.List;

public abstract class PathCommandHelpers {
    /**
     * From (0,0) with dx=2, dy=3, dy2=4, x=0 the pen visits (2,3), (2,7), then (0,7).
     */
    public static void addRelativeLineVerticalHorizontal(PathBuilder pathBuilder, float dx, float dy, float dy2, float x) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x);
    }

    /**
     * From (1,1) with dx=4, dy=2, x=1, y=1 the pen visits (5,1), (5,3), (1,3), (1,1), tracing a
     * rectangle back to the start without closing it.
     */
    public static void addStepRectangle(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * The same four segments as addStepRectangle, followed by close, which ends the current
     * subpath.
     */
    public static void addClosedStepRectangle(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }

    /**
     * From (0,0) with x=5, y=5, x2=0, dy=-5 the pen visits (5,0), (5,5), (0,5), (0,0); only the
     * last step is relative.
     */
    public static void addAbsoluteStepRectangle(PathBuilder pathBuilder, float x, float y, float x2, float dy) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static UninitializedException unsupportedPlaceholder() {
        SnapshotStateMapKt.unsupported();
        return new UninitializedException(0);
    }

    /**
     * With x=2, y=2, dx=3, dy=1 the segments end at (5,2) and (5,3), where the returned builder's
     * pen rests.
     */
    public static PathBuilder createMovedPath(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    /**
     * The vertical step is absolute and the diagonal relative: from (1,1) with y2=4, dx=2, dy=-3
     * the segments end at (1,4) and (3,1).
     */
    public static PathBuilder createMovedPolyline(float x, float y, float y2, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    /**
     * The fragment goes through StringBuilder.append(Object), so its string form is used and a
     * null fragment becomes the text null.
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Appends to the caller's builder, so the result includes whatever sb already held and sb
     * keeps the three strings afterwards.
     */
    public static String joinThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /**
     * Returns every node added so far, including the close, so the caller gets the finished node
     * list for this path.
     */
    public static List closeTriangleNodes(PathBuilder pathBuilder, float y, float x) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closeLineNodes(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void addClosedLineVertical(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
    }

    public static void addStepThenLine(PathBuilder pathBuilder, float dx, float dy, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
    }

    /**
     * Throws NullPointerException for a null romName; a null reported ROM name gives false because
     * equals is called on the argument.
     */
    public static boolean isCurrentRom(String romName) {
        return romName.equals(FuckRomUtils.getRomInfo().name);
    }

    public static PathBuilder createMovedStepPath(float x, float y, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(x2);
        pathBuilder.verticalLineTo(y2);
        return pathBuilder;
    }

    /**
     * From (0,0) with dx=4, dy=2, x2=1 the segments end at (4,0), (4,2), (1,2).
     */
    public static PathBuilder createMovedStepPathExtended(float x, float y, float dx, float dy, float x2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x2);
        return pathBuilder;
    }

    public static List closeLineNodesRelative(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Closes the current subpath and starts a new one at (nextX, nextY), so later segments are not
     * joined to the closed shape.
     */
    public static void closeAndMove(PathBuilder pathBuilder, float y, float nextX, float nextY) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(nextX, nextY);
    }

    /**
     * Like closeAndMove, but the first step is relative and a relative horizontal segment is drawn
     * from the new start point.
     */
    public static void closeMoveAndStep(PathBuilder pathBuilder, float dy, float nextX, float nextY, float dx) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.close();
        pathBuilder.moveTo(nextX, nextY);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static List closeStepNodes(PathBuilder pathBuilder, float dy, float dx, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void closeAndMoveVertical(PathBuilder pathBuilder, float x, float y, float dy) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * From (0,0) with dy=4, x=3, y=4, dy2=-4 the pen visits (0,4), (3,4), (3,0), then close
     * returns it to the subpath start.
     */
    public static void addZigzagClosed(PathBuilder pathBuilder, float dy, float x, float y, float dy2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.close();
    }

    public static List closeHorizontalLineNodes(PathBuilder pathBuilder, float x, float x2, float y) {
        pathBuilder.horizontalLineTo(x);
        pathBuilder.lineTo(x2, y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void addStepVertical(PathBuilder pathBuilder, float dy, float dx, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(y);
    }

    /**
     * The second segment is measured from the absolute point: x=3, y=0, dx=0, dy=3 ends at (3,3)
     * before closing.
     */
    public static void addClosedDiagonal(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.lineTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.close();
    }

    public static void addStepHorizontalVertical(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
    }

    public static void addRelativeDiagonal(PathBuilder pathBuilder, float dx, float dy, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineToRelative(dx2, dy2);
    }

    public static void addClosedHorizontalLine(PathBuilder pathBuilder, float dx, float x, float y) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.lineTo(x, y);
        pathBuilder.close();
    }

    public static void addStepLineStep(PathBuilder pathBuilder, float dy, float x, float y, float dy2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static void addClosedStepShape(PathBuilder pathBuilder, float dy, float x, float y) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
    }
}
