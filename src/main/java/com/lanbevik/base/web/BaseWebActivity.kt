package com.lanbevik.base.web

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import com.tencent.smtt.sdk.WebView
import unnamed.ExtraStringGetter
import unnamed.WebPageTitleClient

/**
 * Shows the page of the "url" extra in an X5 WebView under a title bar. The bar shows the "title"
 * extra; when that is blank, WebPageTitleClient puts the page's own title there once it has loaded.
 * Back goes back in the page history first, then closes the screen.
 */
class BaseWebActivity : ComponentActivity() {
    /** The "title" extra, or "" without one. */
    @JvmField
    val titleSource: Lazy<String> = lazy { ExtraStringGetter(this, 0).invoke() as String }

    private val url: String by lazy { ExtraStringGetter(this, 1).invoke() as String }

    lateinit var titleView: TextView

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val barHeight = (48 * density).toInt()

        val back = TextView(this).apply {
            text = "‹"
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            gravity = Gravity.CENTER
            setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
        titleView = TextView(this).apply {
            text = titleSource.value
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
            maxLines = 1
        }
        val titleBar = FrameLayout(this).apply {
            setBackgroundColor(Color.WHITE)
            addView(back, FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
            addView(
                titleView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight).apply {
                    marginStart = barHeight
                    marginEnd = barHeight
                }
            )
        }

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebPageTitleClient(this)

        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(titleBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
                addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
        )

        onBackPressedDispatcher.addCallback(this) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }

        webView.loadUrl(url)
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /** Read by ExtraStringGetter before it uses the activity; the value carries no meaning. */
        const val defaultValue = 0
    }
}
