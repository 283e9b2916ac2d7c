/*
 * Evaluates a keyframe at progress f, chosen by classId: 0 interpolates linearly between integer
 * start and end values; any other value holds the start value until f is exactly 1.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeValueEvaluator extends KeyframeEvaluator {
    public final int classId;

    public KeyframeValueEvaluator(List list, int i) {
        super(list);
        this.classId = i;
    }

    @Override
    public final Object evaluate(Keyframe keyframe, float f) {
        switch (this.classId) {
            case 0:
                Object startValue = keyframe.startValue;
                Integer num2 = null;
                if (startValue != null) {
                    Object endValue = keyframe.endValue;
                    int end;
                    // 784923401 marks a cached int value that has not been filled in yet
                    if (endValue == null) {
                        if (keyframe.startValueInt == 784923401) {
                            keyframe.startValueInt = (Integer) startValue;
                        }
                        // With no end value the end equals the start, so the result is the start
                        // value for every f.
                        end = keyframe.startValueInt;
                    } else {
                        if (keyframe.endValueInt == 784923401) {
                            keyframe.endValueInt = (Integer) endValue;
                        }
                        end = keyframe.endValueInt;
                    }
                    if (keyframe.startValueInt == 784923401) {
                        keyframe.startValueInt = (Integer) startValue;
                    }
                    int start = keyframe.startValueInt;
                    PointF point = PointConstants.point;
                    // The cast truncates toward zero: start 10, end 20, f 0.25 gives 12.5 and so
                    // 12; start 0, end -5, f 0.5 gives -2.5 and so -2.
                    num2 = (int) (f * (end - start) + start);
                } else {
                    // If this call returns, the method returns null.
                    SmartRefreshDefaults.throwIllegalStateMessage("Missing values for keyframe.");
                }
                return num2;
            default:
                // Only f exactly 1.0f selects the end value, so 0.9999f still yields the start; a
                // null end value also falls back to the start.
                if (f == 1.0f) {
                    Object obj = keyframe.endValue;
                    if (obj != null) {
                        return (KeyframeValue) obj;
                    }
                    break;
                }
                break;
        }
        return (KeyframeValue) keyframe.startValue;
    }
}
