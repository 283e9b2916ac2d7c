/*
 * Holds one cubic Bezier segment. The no-argument constructor allocates three fresh points at (0,
 * 0). The three-argument constructor keeps the caller's PointF objects, so later edits to them
 * show in the segment.
 */
package unnamed;

import android.graphics.PointF;

/**
 * 存储一段三次贝塞尔曲线的数据，包含三个 PointF 对象：
 * inTangent：第一个控制点（cp1）。
 * outTangent：第二个控制点（cp2）。
 * vertex：曲线的端点（v）。
 */
public final class CurveData {

    public final PointF inTangent;

    public final PointF outTangent;

    public final PointF vertex;

    public CurveData() {
        inTangent = new PointF();
        outTangent = new PointF();
        vertex = new PointF();
    }

    /**
     * Prints the vertex first and then both control points, e.g. "v=1.00,2.00 cp1=0.00,0.00
     * cp2=3.50,4.25".
     */
    @Override
    public String toString() {
        // %.2f：保留两位小数
        return String.format(
                "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x,
                vertex.y,
                inTangent.x,
                inTangent.y,
                outTangent.x,
                outTangent.y);
    }

    /**
     * No null check is made, so toString would throw later on a null point.
     */
    public CurveData(PointF inTangent, PointF outTangent, PointF vertex) {
        this.inTangent = inTangent;
        this.outTangent = outTangent;
        this.vertex = vertex;
    }
}
