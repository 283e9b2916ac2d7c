/*
 * One callback class whose behaviour is chosen by kind. Kind 0 takes a Throwable, sets both states
 * to false and toasts its message, or a fixed fallback text when the message is null. Kind 1 takes
 * a Boolean toggle for dot sound: turning it on without VIP sets the primary state to true and
 * stops; otherwise it stores the value in the secondary state and passes it to
 * ImmersiveSoundManager. Any other kind takes a picked image Uri, resolves it to a file path and
 * stores the Uri and the path in the two states, or shows a toast when no usable path comes back.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePickerCallback implements Function1 {
    public final Context context;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final int kind;

    /**
     * This form always selects kind 1, the sound toggle branch.
     */
    public ImagePickerCallback(Context context, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        ImmersiveSoundManager soundManager = ImmersiveSoundManager.INSTANCE;
        this.context = context;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    /**
     * kind chooses the branch in invoke; any value other than 0 or 1 falls to the image branch.
     */
    public ImagePickerCallback(Context context, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.context = context;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = this.kind;
        Unit unit = UnitValue.INSTANCE;
        MutableState mutableState = this.secondaryState;
        MutableState mutableState2 = this.primaryState;
        Context context = this.context;
        switch (i) {
            case 0:
                ((Throwable) arg).getClass();
                Boolean bool = Boolean.FALSE;
                mutableState2.setValue(bool);
                mutableState.setValue(bool);
                String message = ((Throwable) arg).getMessage();
                // The duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, message == null ? "草稿保存失败，请重试" : message, 0).show();
                return unit;
            case 1:
                ImmersiveSoundManager immersiveSoundManager = ImmersiveSoundManager.INSTANCE;
                Boolean bool2 = (Boolean) arg;
                boolean booleanValue = bool2;
                // enabling requires VIP; otherwise the paywall state is raised
                if (booleanValue && !CommonUtils.isVipUser()) {
                    mutableState2.setValue(Boolean.TRUE);
                    return unit;
                }
                // Reached when disabling, or when enabling as a VIP user, so the stored flag and
                // the sound manager are kept in step.
                mutableState.setValue(bool2);
                ImmersiveSoundManager.INSTANCE.setDotSoundEnabled(context, booleanValue);
                return unit;
            default:
                Uri uri = (Uri) arg;
                // A null Uri does nothing and leaves both states as they were.
                if (uri != null) {
                    String resolveFilePath = PickedImageFiles.resolvePath(context, uri);
                    // A null or blank path leaves both states unchanged and shows an error toast
                    // instead.
                    if (resolveFilePath != null && !StringUtils.isBlank(resolveFilePath)) {
                        mutableState2.setValue(uri);
                        mutableState.setValue(resolveFilePath);
                    } else {
                        Toast.makeText(context, "无法读取图片，请重新选择", 0).show();
                    }
                }
                return unit;
        }
    }
}
