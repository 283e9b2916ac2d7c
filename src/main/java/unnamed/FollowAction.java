/*
 * One handler whose behaviour is fixed by mode at construction, acting on a single MutableState
 * and a Context. Modes 0 and 1 toggle a boolean state and show a toast matching the new value.
 * Mode 2 may log an analytics event and sets the state true. Mode 3 copies the clipboard's first
 * item, as text, into the state. Any other mode sets the state true and shows a confirmation
 * toast, and every mode returns the unit value.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.umeng.analytics.MobclickAgent;

import kotlin.jvm.functions.Function0;

public final class FollowAction implements Function0 {
    public final MutableState state;
    public final int mode;
    public final Context context;

    public FollowAction(Context context, MutableState mutableState, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit1 = UnitValue.INSTANCE;
        String unfollowed = "已取消关注";
        switch (this.mode) {
            case 0: {
                MutableState mutableState = this.state;
                // The flag is read through StateFlags.readMutableFlag and its negation is written
                // back; the toast then reads the stored value, so false becomes true and the
                // success message shows.
                mutableState.setValue(Boolean.valueOf(!StateFlags.readMutableFlag(mutableState)));
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.context, ((Boolean) mutableState.getValue()).booleanValue() ? "已成功关注示例作者 ❤️" : unfollowed, 0).show();
                break;
            }
            case 1: {
                MutableState mutableState = this.state;
                // Behaves exactly like mode 0.
                mutableState.setValue(Boolean.valueOf(!StateFlags.readMutableFlag(mutableState)));
                Toast.makeText(this.context, ((Boolean) mutableState.getValue()).booleanValue() ? "已成功关注示例作者 ❤️" : unfollowed, 0).show();
                break;
            }
            case 2: {
                Context context = this.context;
                context.getClass();
                // Settings come from the application context in private mode, and a missing
                // agreement key counts as not agreed.
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("app_settings", 0);
                // Analytics are only reported after the user agreed to the terms
                if (sharedPreferences.getBoolean("has_agreed_to_terms", false)) {
                    try {
                        MobclickAgent.onEvent(context, "editor_click_export");
                    } catch (Throwable e) {
                        // analytics failures are ignored
                    }
                }
                // The state becomes true whether or not the event was logged or the logging threw.
                this.state.setValue(Boolean.TRUE);
                break;
            }
            case 3: {
                Object systemService = this.context.getSystemService("clipboard");
                // getClass throws NullPointerException if the service lookup returned null, before
                // the cast is tried.
                systemService.getClass();
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // Each step tolerates null: no clip, no item or no text all end with an empty
                // string stored, so the state never receives null here.
                ClipData.Item item = primaryClip != null ? primaryClip.getItemAt(0) : null;
                CharSequence clipText = item != null ? item.coerceToText(this.context) : null;
                String text = clipText != null ? clipText.toString() : null;
                this.state.setValue(text == null ? "" : text);
                break;
            }
            default:
                // Every mode other than 0 to 3 lands here.
                this.state.setValue(Boolean.TRUE);
                Toast.makeText(this.context, "已成功绑定本地私信授权凭证.PNG", 0).show();
                break;
        }
        return unit1;
    }
}
