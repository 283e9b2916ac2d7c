/*
 * Static shortcuts that append fixed sequences of path commands to a Compose PathBuilder, plus
 * small helpers for hash combining, string building, null checks and vector removal. Each path
 * helper emits its commands in the written order and mutates the builder passed in. Absolute
 * commands take coordinates, while the Relative ones offset from the current point. Parameter
 * names do not describe roles; only their position in the command sequence matters.
 */
package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import okio.Path;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class PathHelpers {
    /**
     * Ends the current subpath with an absolute horizontal line, a vertical line and a close, then
     * starts a new subpath at (firstPara, secondPara) for the next command.
     */
    public static void closeAndMoveTo(PathBuilder builder, float components, float reference, float firstPara, float secondPara) {
        builder.horizontalLineTo(components);
        builder.verticalLineTo(reference);
        builder.close();
        builder.moveTo(firstPara, secondPara);
    }

    public static void horizontalLineLineHorizontal(PathBuilder builder, float x, float value, float components, float shadowElevation) {
        builder.horizontalLineTo(x);
        builder.lineTo(value, components);
        builder.horizontalLineTo(shadowElevation);
    }

    public static void mixedRelativeLines(PathBuilder builder, float dx, float yTo, float y, float x) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(yTo);
        builder.lineToRelative(y, x);
    }

    public static void moveThenRelativeLines(PathBuilder builder, float value, float elevation, float components, float reference) {
        builder.moveTo(value, elevation);
        builder.verticalLineToRelative(components);
        builder.horizontalLineToRelative(reference);
    }

    /**
     * Integer arithmetic wraps on overflow. For example, 1.0f hashes to 1065353216 (its float
     * bits); adding 5 and multiplying by 1 gives 1065353221.
     */
    public static int combineHash(float value, int components1, int components2) {
        return (Float.hashCode(value) + components1) * components2;
    }

    /**
     * Relies on List.hashCode, which depends on the elements in order. An empty list hashes to 1,
     * so offset 2 and multiplier 31 give 93.
     */
    public static int combineListHash(int offset, int multiplier, List list) {
        return (list.hashCode() + offset) * multiplier;
    }

    /**
     * With arguments 0, 0, 10, 5, 2 the path starts at (0,0), moves by 10 to (10,0), draws to
     * (10,5) and then to (2,5). The second step is relative, unlike in buildAbsolutePath.
     */
    public static PathBuilder buildPath(float value, float components, float shadowElevation, float x, float y) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(value, components);
        pb.horizontalLineToRelative(shadowElevation);
        pb.verticalLineTo(x);
        pb.horizontalLineTo(y);
        return pb;
    }

    /**
     * Counts offset back from the end: 1 removes and returns the last element, 2 the one before
     * it.
     */
    public static Object removeFromEnd(MutableVector vector, int offset) {
        return vector.removeAt(vector.getSize() - offset);
    }

    /**
     * For example, 1.5f with prefix x= gives x=1.5. A null prefix throws NullPointerException from
     * the StringBuilder constructor.
     */
    public static String appendFloat(float value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendLayer(Path layer, String key) {
        return new StringBuilder(key).append(layer).toString();
    }

    /**
     * Appends to the caller's builder, so the returned string also holds its earlier content, and
     * the builder keeps the additions.
     */
    public static String appendAll(StringBuilder builder, String a1, String a2, String a3, String a4) {
        builder.append(a1);
        builder.append(a2);
        builder.append(a3);
        builder.append(a4);
        return builder.toString();
    }

    /**
     * The first four arguments are only null-checked, each throwing NullPointerException when
     * null. The result is a new builder holding only last.
     */
    public static StringBuilder appendLast(CharSequence param1, CharSequence param2, CharSequence param3, CharSequence param4, CharSequence last) {
        param1.getClass();
        param2.getClass();
        param3.getClass();
        param4.getClass();
        return new StringBuilder().append(last);
    }

    /**
     * Null-checks all five arguments and returns an empty builder.
     */
    public static StringBuilder checkedBuilder(CharSequence l1, CharSequence completion, CharSequence completion2, CharSequence completion3, Function2 completion4) {
        l1.getClass();
        completion.getClass();
        completion2.getClass();
        completion3.getClass();
        completion4.getClass();
        return new StringBuilder();
    }

    public static StringBuilder appendWithFunction(CharSequence l1, CharSequence completion, CharSequence completion2, Function2 completion3, CharSequence last) {
        l1.getClass();
        completion.getClass();
        completion2.getClass();
        completion3.getClass();
        return new StringBuilder().append(last);
    }

    /**
     * Returns the builder's node list, which holds every command added so far, not only these
     * three.
     */
    public static List closeAndGetNodes(PathBuilder start, float x, float y) {
        start.verticalLineToRelative(x);
        start.horizontalLineTo(y);
        start.close();
        return start.getNodes();
    }

    /**
     * Sums in int, wrapping on overflow, and passes the boxed total to the callback; 2 and 3
     * invoke it with 5.
     */
    public static void invokeSum(int a, int b, Function1 other) {
        other.invoke(a + b);
    }

    public static void relativeLineClose(PathBuilder start, float x, float y, float reference) {
        start.horizontalLineToRelative(x);
        start.lineToRelative(y, reference);
        start.close();
    }

    /**
     * Differs from mixedClose only in that the second step here is absolute, where mixedClose uses
     * a relative one.
     */
    public static void mixedLinesClose(PathBuilder pathBuilder, float points, float reference, float elevation, float x) {
        pathBuilder.horizontalLineTo(points);
        pathBuilder.verticalLineTo(reference);
        pathBuilder.horizontalLineToRelative(elevation);
        pathBuilder.verticalLineTo(x);
        pathBuilder.close();
    }

    public static void requireNonNull3(CharSequence param1, CharSequence param2, CharSequence param3) {
        param1.getClass();
        param2.getClass();
        param3.getClass();
    }

    public static PathBuilder buildAbsolutePath(float value, float elevation, float shadowElevation, float x, float y) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(value, elevation);
        pathBuilder.horizontalLineTo(shadowElevation);
        pathBuilder.verticalLineTo(x);
        pathBuilder.horizontalLineTo(y);
        return pathBuilder;
    }

    /**
     * Closing first makes the move start a new subpath, so the vertical line begins at (x, y).
     */
    public static void closeMoveVertical(PathBuilder closeMoveVertical, float x, float y, float z) {
        closeMoveVertical.close();
        closeMoveVertical.moveTo(x, y);
        closeMoveVertical.verticalLineTo(z);
    }

    public static void moveHorizontalVertical(PathBuilder self, float x, float y, float z, float w) {
        self.moveTo(x, y);
        self.horizontalLineTo(z);
        self.verticalLineTo(w);
    }

    public static void verticalHorizontalCloseMove(PathBuilder self, float x, float y, float z, float w) {
        self.verticalLineTo(x);
        self.horizontalLineTo(y);
        self.close();
        self.moveTo(z, w);
    }

    /**
     * Draws two absolute lines and then two relative ones. relativeThenAbsolute uses the mirror
     * order, so swapping the two helpers changes where the path ends.
     */
    public static void absoluteThenRelative(PathBuilder methodToRun, float point1, float point2, float point3, float point4) {
        methodToRun.verticalLineTo(point1);
        methodToRun.horizontalLineTo(point2);
        methodToRun.verticalLineToRelative(point3);
        methodToRun.horizontalLineToRelative(point4);
    }

    public static void relativeThenAbsolute(PathBuilder pathBuilder, float points, float reference, float elevation, float x) {
        pathBuilder.verticalLineToRelative(points);
        pathBuilder.horizontalLineToRelative(reference);
        pathBuilder.verticalLineTo(elevation);
        pathBuilder.horizontalLineTo(x);
    }

    public static void verticalLineClose(PathBuilder pathBuilder, float points, float y, float x) {
        pathBuilder.verticalLineTo(points);
        pathBuilder.lineTo(y, x);
        pathBuilder.close();
    }

    public static void closeMoveHorizontalRelative(PathBuilder closeMoveHorizontalRelative, float x, float y, float z, float w) {
        closeMoveHorizontalRelative.close();
        closeMoveHorizontalRelative.moveTo(x, y);
        closeMoveHorizontalRelative.horizontalLineTo(z);
        closeMoveHorizontalRelative.verticalLineToRelative(w);
    }

    public static void relativeHorizontalCloseMove(PathBuilder self, float x, float y, float z, float w) {
        self.horizontalLineToRelative(x);
        self.verticalLineTo(y);
        self.close();
        self.moveTo(z, w);
    }

    public static void mixedClose(PathBuilder pathBuilder, float points, float reference, float elevation, float x) {
        pathBuilder.horizontalLineTo(points);
        pathBuilder.verticalLineToRelative(reference);
        pathBuilder.horizontalLineToRelative(elevation);
        pathBuilder.verticalLineTo(x);
        pathBuilder.close();
    }

    public static void relativeMixedClose(PathBuilder pathBuilder, float point1, float point2, float point3, float point4) {
        pathBuilder.horizontalLineToRelative(point1);
        pathBuilder.verticalLineToRelative(point2);
        pathBuilder.horizontalLineToRelative(point3);
        pathBuilder.verticalLineTo(point4);
        pathBuilder.close();
    }
}
