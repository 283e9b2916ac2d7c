/*
 * Hosts a Compose screen for replacing a bead colour inside a bottom sheet, and closes the sheet
 * after a short tap outside its content. The activity is set as lifecycle, ViewModel-store and
 * saved-state owner on the popup, its root and the ComposeView, so the composable can resolve
 * them. The composable receives the selected colour, the bead colour, the view model, the callback
 * and this popup's dismiss. Outside taps work as in the colour library sheet: interception claims
 * gestures that start outside the content rectangle, and onTouchEvent dismisses when one ends
 * outside after moving less than the touch slop.
 */
package com.lanbevik.pindou.success.pop

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.lxj.xpopup.core.BottomPopupView
import kotlin.math.hypot
import unnamed.ColorReplaceCallback

class ColorReplaceBottomPop(
    private val activity: ComponentActivity?,
    private val selectedColor: String?,
    private val beadColor: BeadColor?,
    private val viewModel: EditorViewModel,
    private val callback: ColorReplaceCallback?,
) : BottomPopupView(activity) {

    private var downX = 0f
    private var downY = 0f
    private var interceptingTouch = false
    private var touchStarted = false
    /**
     * Stops the composition from being built again when the popup is attached to a window a second
     * time.
     */
    private var composeInitialized = false
    private val popupBounds = Rect()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_color_replace_bottom
    }

    override fun getPopupImplView(): View {
        return findViewById(R.id.popup_root) ?: super.getPopupImplView()
    }

    override fun onAttachedToWindow() {
        // Set before super.onAttachedToWindow, so the owners are already in place while the
        // superclass attach logic runs.
        setViewTreeLifecycleOwner(activity)
        setViewTreeViewModelStoreOwner(activity)
        setViewTreeSavedStateRegistryOwner(activity)
        super.onAttachedToWindow()
        if (composeInitialized) {
            return
        }
        composeInitialized = true
        val composeView = findViewById<ComposeView>(R.id.color_replace_compose_view)
        composeView.setViewTreeLifecycleOwner(activity)
        composeView.setViewTreeViewModelStoreOwner(activity)
        composeView.setViewTreeSavedStateRegistryOwner(activity)
        // Disposal follows the activity's lifecycle being destroyed, not detachment, so the
        // composition outlives the popup leaving and re-entering the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Passing ::dismiss lets the composable close the sheet itself, for example after a
            // replacement.
            ColorReplacePopupContent(selectedColor, beadColor, viewModel, callback, ::dismiss)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val popupRoot = findViewById<LinearLayout>(R.id.popup_root)
        // The height is the smaller of 72% of screen height and 600 dp, rounded, e.g. a 2400 px
        // screen at density 2.5 gives 1728 px versus 1500 px, so 1500 px applies.
        val percentHeight = (resources.displayMetrics.heightPixels * 0.72f).toInt()
        val maxHeight = (600f * resources.displayMetrics.density + 0.5f).toInt()
        val finalHeight = if (percentHeight > maxHeight) maxHeight else percentHeight
        val rootLayoutParams = popupRoot.layoutParams
        rootLayoutParams.height = finalHeight
        popupRoot.layoutParams = rootLayoutParams
        popupRoot.setViewTreeLifecycleOwner(activity)
        popupRoot.setViewTreeViewModelStoreOwner(activity)
        popupRoot.setViewTreeSavedStateRegistryOwner(activity)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // The same gate as the library sheet, where a null popupInfo counts as allowing outside
        // dismissal.
        if (popupInfo?.isDismissOnTouchOutside == false) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val content = getPopupImplView()
                val hasBounds = content.getGlobalVisibleRect(popupBounds) && !popupBounds.isEmpty
                if (!hasBounds) {
                    return false
                }
                // Raw coordinates match the global rectangle; an outside press is intercepted so
                // the remaining events of the gesture reach onTouchEvent.
                interceptingTouch = !popupBounds.contains(event.rawX.toInt(), event.rawY.toInt())
                return interceptingTouch
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                interceptingTouch = false
                return false
            }

            else -> return interceptingTouch
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (popupInfo?.isDismissOnTouchOutside == false) {
            return super.onTouchEvent(event)
        }
        val content = getPopupImplView()
        val hasBounds = content.getGlobalVisibleRect(popupBounds) && !popupBounds.isEmpty
        if (!hasBounds) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 只拦截点击在弹窗外部的手势。
                if (popupBounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    return super.onTouchEvent(event)
                }
                // Claiming the outside press and saving its raw position lets ACTION_UP measure
                // the travel.
                touchStarted = true
                downX = event.rawX
                downY = event.rawY
                return true
            }

            // Tracked moves fall through to the final return true and are consumed.
            MotionEvent.ACTION_MOVE -> {
                if (!touchStarted) {
                    return super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!touchStarted) {
                    return super.onTouchEvent(event)
                }
                touchStarted = false
                val touchInside = popupBounds.contains(event.rawX.toInt(), event.rawY.toInt())
                val distance = hypot(event.rawX - downX, event.rawY - downY)
                // Only a tap dismisses: the lift must be outside the content and within the touch
                // slop of the press, so a drag that ends outside leaves the sheet open.
                if (!touchInside && distance < ViewConfiguration.get(context).scaledTouchSlop) {
                    dismiss()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel ends tracking without dismissing.
                touchStarted = false
                return true
            }

            else -> {
                if (!touchStarted) {
                    return super.onTouchEvent(event)
                }
            }
        }
        return true
    }

}
