/*
 * One-argument callback whose behavior is fixed by caseIndex at construction. Several cases show a
 * toast. Others forward the argument, together with the stored context, to a sound, login or
 * settings singleton. Each case casts the argument to its own expected type, so the caller must
 * pass a matching value or get a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.lanbevik.base.social.SocialAuthCallback;
import com.lanbevik.base.social.WechatAuthManager;
import com.lanbevik.pindou.success.data.PartnerSettingsStore;

import kotlin.jvm.functions.Function1;

public final class ToastCallback implements Function1 {

    public final int caseIndex;
    public final Context context;

    /**
     * This constructor always selects case 3, the sound-intensity path.
     */
    public ToastCallback(Context context) {
        this.caseIndex = 3;
        ImmersiveSoundManager immersiveSoundManager = ImmersiveSoundManager.INSTANCE;
        this.context = context;
    }

    public ToastCallback(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            // Cases 0 and 2 ignore the Boolean's value and always show the storage-permission
            // toast; unboxing a null argument still throws.
            case 0:
                ((Boolean) obj).booleanValue();
                Context context = this.context;
                Toast.makeText(context, "未获得存储权限，无法保存到相册", 0).show();
                return UnitValue.INSTANCE;
            case 1:
                // Cases 1, 6 and 7 show the passed string itself as the toast text.
                String text = (String) obj;
                Toast.makeText(this.context, text, 0).show();
                return UnitValue.INSTANCE;
            case 2:
                ((Boolean) obj).booleanValue();
                Context context2 = this.context;
                Toast.makeText(context2, "未获得存储权限，无法保存到相册", 0).show();
                return UnitValue.INSTANCE;
            case 3:
                Float intensity = (Float) obj;
                ImmersiveSoundManager immersiveSoundManager = ImmersiveSoundManager.INSTANCE;
                immersiveSoundManager.setIntensity(this.context, intensity);
                return UnitValue.INSTANCE;
            case 4:
                // The callback object is handed to the login call, so the login outcome is
                // delivered to whatever the caller supplied.
                SocialAuthCallback socialAuthCallback = (SocialAuthCallback) obj;
                WechatAuthManager.INSTANCE.login(this.context, socialAuthCallback);
                return UnitValue.INSTANCE;
            case 5:
                PartnerSettingsStore.INSTANCE.setShowOnHome(this.context, ((Boolean) obj).booleanValue());
                return UnitValue.INSTANCE;
            case 6:
                Toast.makeText(this.context, (String) obj, 0).show();
                return UnitValue.INSTANCE;
            case 7:
                Toast.makeText(this.context, (String) obj, 0).show();
                return UnitValue.INSTANCE;
            // Any index outside 0 to 7 treats the argument as a Throwable; when it has no message,
            // a fixed fallback text is shown instead.
            default:
                Throwable error = (Throwable) obj;
                Context context3 = this.context;
                String message = error.getMessage();
                if (message == null) {
                    message = "切片规划失败";
                }
                Toast.makeText(context3, message, 0).show();
                return UnitValue.INSTANCE;
        }
    }
}
