/*
 * A zero-argument handler with two behaviours, picked by the constructor that built it; the same
 * field slots hold different states in each. Branch 0 checks a login form in order: agreement, an
 * 11-character phone entry, a non-empty code, then no login already running. Each failed check
 * shows a warning toast. When all pass, it marks the form busy and launches TaskActionsCoroutine.
 * Branch 1 gathers alignment values from int and float states and launches ExportPixelImageAction
 * with the active or default bead palette, unless the first flag state is true or no bitmap is
 * loaded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.lanbevik.pindou.success.data.ActiveBrandPalette;
import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.data.BeadColorPalette;

import java.util.Collection;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class GridConfirmAction implements Function0 {
    /**
     * 0 from the login constructor and 1 from the export constructor; invoke treats any non-zero
     * value as export.
     */
    public final int branch;

    public final CoroutineScope scope;

    public final Context context;

    public final MutableState strengthState;

    public final MutableState agreedState;

    public final MutableState bitmapState;

    public final MutableState phoneState;

    public final MutableState countState;

    public final MutableState offsetState;

    public final MutableState scaleState;

    /**
     * A SoftwareKeyboardController in branch 0 and a MutableIntState in branch 1; invoke casts it
     * to match.
     */
    public final Object payload;

    /**
     * A Function0 in branch 0 and a Function1 in branch 1, cast the same way as payload.
     */
    public final Function callback;

    public GridConfirmAction(Context context, CoroutineScope scope, MutableState agreedState, MutableState bitmapState, MutableState phoneState, MutableState countState, MutableState offsetState, MutableState scaleState, SoftwareKeyboardController keyboardController, Function0 onConfirm, MutableState strengthState) {
        this.branch = 0;
        this.context = context;
        this.scope = scope;
        this.agreedState = agreedState;
        this.bitmapState = bitmapState;
        this.phoneState = phoneState;
        this.countState = countState;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
        this.payload = keyboardController;
        this.callback = onConfirm;
        this.strengthState = strengthState;
    }

    /**
     * Field names follow the branch-0 roles; here offsetState, scaleState and strengthState hold
     * float states, while countState and payload hold int states.
     */
    public GridConfirmAction(Context context, MutableFloatState offsetState, MutableFloatState scaleState, MutableFloatState strengthState, MutableIntState countState, MutableIntState payload, MutableState agreedState, MutableState bitmapState, MutableState phoneState, Function1 callback, CoroutineScope scope) {
        this.branch = 1;
        this.scope = scope;
        this.context = context;
        this.agreedState = agreedState;
        this.bitmapState = bitmapState;
        this.countState = countState;
        this.offsetState = offsetState;
        this.scaleState = scaleState;
        this.strengthState = strengthState;
        this.payload = payload;
        this.phoneState = phoneState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Unit result = UnitValue.INSTANCE;
        MutableState mutableState = this.agreedState;
        CoroutineScope coroutineScope = this.scope;
        Function function = this.callback;
        Context context = this.context;
        switch (this.branch) {
            case 0: {
                SoftwareKeyboardController keyboardController = (SoftwareKeyboardController) this.payload;
                Function0 onConfirm = (Function0) function;
                boolean agreed = ((Boolean) mutableState.getValue()).booleanValue();
                if (!agreed) {
                    // In this branch bitmapState holds a Boolean; it is set true before being
                    // handed to AnimateResetCoroutine.
                    this.bitmapState.setValue(Boolean.TRUE);
                    CoroutineLauncher.launch(coroutineScope, null, null, new AnimateResetCoroutine(this.bitmapState, null, 5), 3);
                    Toast.makeText(context, "⚠️ 请先阅读并同意《用户协议》和《隐私政策》", 0).show();
                } else {
                    MutableState phone = this.phoneState;
                    // Only the length is checked, so any 11-character string passes and a
                    // 10-character entry is rejected.
                    if (((String) phone.getValue()).length() != 11) {
                        Toast.makeText(context, "请先输入正确的11位中国大陆手机号码", 0).show();
                    } else {
                        MutableState code = this.countState;
                        // In this branch countState holds the entered code as a String, so an
                        // empty entry stops here.
                        if (((String) code.getValue()).length() == 0) {
                            Toast.makeText(context, "请输入您收到的短信验证码", 0).show();
                        } else {
                            MutableState busy = this.offsetState;
                            // offsetState is the busy flag in this branch; while it is true a
                            // further tap does nothing, so two login coroutines are never started
                            // from here.
                            if (!((Boolean) busy.getValue()).booleanValue()) {
                                // The label and the busy flag are set before launching, so a tap
                                // that arrives before the coroutine runs already sees busy true.
                                this.scaleState.setValue("登录中...");
                                busy.setValue(Boolean.TRUE);
                                CoroutineLauncher.launch(coroutineScope, null, null, new TaskActionsCoroutine(keyboardController, context, phone, code, onConfirm, this.strengthState, busy, null), 3);
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // A true value here suppresses the export entirely; the same state is also passed
                // to ExportPixelImageAction.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    // Without a loaded bitmap there is nothing to align, so only the toast below
                    // is shown.
                    Bitmap bitmap = (Bitmap) this.bitmapState.getValue();
                    if (bitmap != null) {
                        int value = ((MutableIntState) this.countState).getIntValue();
                        float value2 = ((MutableFloatState) this.offsetState).getFloatValue();
                        float value3 = ((MutableFloatState) this.scaleState).getFloatValue();
                        float value4 = ((MutableFloatState) this.strengthState).getFloatValue();
                        int value5 = ((MutableIntState) this.payload).getIntValue();
                        String str = (String) this.phoneState.getValue();
                        // The current colors of the active brand palette, read once at tap time.
                        Collection<BeadColor> collection = (Collection) ActiveBrandPalette.INSTANCE.getColors().getValue();
                        // Fall back to the default palette when no brand palette is active
                        List colors = (List) (collection.isEmpty() ? BeadColorPalette.INSTANCE.getColors() : collection);
                        Function1 onExported = (Function1) function;
                        CoroutineLauncher.launch(coroutineScope, null, null, new ExportPixelImageAction(context, onExported, mutableState, bitmap, value, value2, value3, value4, value5, str, colors, null), 3);
                    } else {
                        Toast.makeText(context, "请先导入像素图纸，再确认对齐", 0).show();
                    }
                }
                break;
            }
        }
        return result;
    }
}
