/*
 * Receives the three outcomes of a social sign-in. Cancel and error clear the loading flag and
 * show a short toast. Success launches a coroutine in the captured scope and hands it the result,
 * the context, the user, session and loading states, and the logged-in callback.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.lanbevik.base.social.SocialAuthCallback;
import com.lanbevik.base.social.SocialAuthResult;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SocialLoginCallback implements SocialAuthCallback {
    public final Context context;
    public final MutableState userState;
    public final Function0 onLoggedIn;
    public final MutableState sessionState;
    public final CoroutineScope scope;
    public final MutableState loadingState;

    public SocialLoginCallback(CoroutineScope coroutineScope, Context context, MutableState mutableState, Function0 function0, MutableState mutableState2, MutableState mutableState3) {
        this.scope = coroutineScope;
        this.context = context;
        this.userState = mutableState;
        this.onLoggedIn = function0;
        this.sessionState = mutableState2;
        this.loadingState = mutableState3;
    }

    @Override
    public final void onCancel() {
        MutableState mutableState = this.loadingState;
        Boolean bool = Boolean.FALSE;
        mutableState.setValue(bool);
        // The final 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, "已取消登录", 0).show();
    }

    @Override
    public final void onError(String errorMessage, Throwable th) {
        this.loadingState.setValue(Boolean.FALSE);
        // A blank message is replaced by a generic failure notice, so the toast always has
        // readable text.
        if (StringUtils.isBlank(errorMessage)) {
            errorMessage = "登录失败，请稍后重试";
        }
        Toast.makeText(this.context, errorMessage, 0).show();
    }

    @Override
    public final void onSuccess(SocialAuthResult result) {
        // Unlike the other two paths, loading is not cleared here; the loading state is passed to
        // the launched work instead.
        CoroutineLauncher.launch(this.scope, null, null, new WorkActionCoroutine(result, this.context, this.userState, this.onLoggedIn, this.sessionState, this.loadingState, null), 3);
    }
}
