/*
 * Lazily reads a string extra from the intent that launched the web activity: the title extra in
 * mode 0 and the url extra in any other mode. The result is never null.
 */
package unnamed;

import android.app.Activity;

import com.lanbevik.base.web.BaseWebActivity;

import kotlin.jvm.functions.Function0;

public final class ExtraStringGetter implements Function0 {
    public final int mode;
    public final BaseWebActivity activity;

    public ExtraStringGetter(BaseWebActivity baseWebActivity, int i) {
        this.mode = i;
        this.activity = baseWebActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        String emptyString = "";
        Activity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = BaseWebActivity.defaultValue;
                String stringExtra = activity.getIntent().getStringExtra("title");
                if (stringExtra != null) {
                    return stringExtra;
                }
                // A missing extra becomes an empty string, so callers need no null handling.
                return emptyString;
            // Every mode other than 0 reads the url extra.
            default:
                int i3 = BaseWebActivity.defaultValue;
                String stringExtra2 = activity.getIntent().getStringExtra("url");
                if (stringExtra2 != null) {
                    return stringExtra2;
                }
                return emptyString;
        }
    }
}
