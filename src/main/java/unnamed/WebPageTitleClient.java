/*
 * Once a page finishes loading, puts the page's title into the web screen's title view, unless the
 * activity already has a non-blank title of its own.
 */
package unnamed;

import android.widget.TextView;

import com.lanbevik.base.web.BaseWebActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageTitleClient extends WebViewClient {
    public final BaseWebActivity activity;

    public WebPageTitleClient(BaseWebActivity baseWebActivity) {
        this.activity = baseWebActivity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        // super runs first, so the base client's page-finished handling still happens.
        super.onPageFinished(webView, str);
        BaseWebActivity baseWebActivity = this.activity;
        // Only show the page title when no fixed title was given.
        if (StringUtils.isBlank((String) baseWebActivity.titleSource.getValue())) {
            TextView textView = baseWebActivity.titleView;
            String title = null;
            // titleView is a lateinit property, so reading it before the activity sets it throws
            // UninitializedPropertyAccessException; the throw null line is never reached.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("titleView");
                throw null;
            }
            if (webView != null) {
                title = webView.getTitle();
            }
            // A null WebView and a null title both become the empty string, so the blank check
            // below covers them.
            if (title == null) {
                title = "";
            }
            // A blank page title falls back to a fixed app name string; for example, a page titled
            // "  " shows the fallback.
            textView.setText(StringUtils.isBlank(title) ? "拼豆呗" : title);
        }
    }
}
