/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which is not served by
 * Maven Central in that version. Only the members the app code uses are here.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A plain text header. It has no arrow or progress drawable and no finish animation, so
 * setDrawableSize and setFinishDuration are accepted and have no effect.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉刷新");
    }

    /** Background colour, as a colour resource id. */
    public ClassicsHeader setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Text colour, as a colour resource id. */
    public ClassicsHeader setAccentColorId(int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** The plain header shows no last-update line; accepted and has no effect. */
    public ClassicsHeader setEnableLastTime(boolean enabled) {
        return this;
    }

    public ClassicsHeader setDrawableSize(float sizeDp) {
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float sizeSp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    public ClassicsHeader setFinishDuration(int millis) {
        return this;
    }
}
