/*
 * Shows a bottom sheet that lists palette groups as tappable cards, and closes it after a short
 * tap outside its content. onCreate sizes the scroll area and builds one card per group. The card
 * whose id equals selectedColor is highlighted, and tapping any card passes that group to the
 * listener and closes the sheet. The two touch methods share downX, downY, the two flags and
 * popupBounds. The first claims a gesture that starts outside the content's on-screen rectangle,
 * and the second dismisses the sheet when that gesture ends outside having moved less than the
 * touch slop.
 */
package com.lanbevik.pindou.success.pop

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lanbevik.pindou.success.R
import com.lxj.xpopup.core.BottomPopupView
import kotlin.math.hypot
import com.lanbevik.pindou.success.data.BrandPaletteLoader.PaletteBundle as ColorGroup
import unnamed.ColorPickerCallback

/**
 * 底部色号库弹窗，列出可选的色号分组。
 */
class ColorLibraryBottomPop(
    context: Context,
    private val groups: List<ColorGroup>,
    private val selectedColor: String?,
    private val listener: ColorPickerCallback?,
) : BottomPopupView(context) {
    /**
     * Raw screen coordinates of the outside press, read again on ACTION_UP to measure how far the
     * finger travelled.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Set on ACTION_DOWN when the press lands outside the content, so later events of that gesture
     * stay intercepted; cleared on UP or CANCEL.
     */
    private var interceptingTouch = false
    /**
     * True only between an outside ACTION_DOWN and its UP or CANCEL; untracked events get the
     * default handling.
     */
    private var touchStarted = false
    private val popupBounds = Rect()

    override fun getImplLayoutId(): Int {
        return R.layout.popup_color_library_bottom
    }

    /**
     * Uses the layout's popup_root when it exists, otherwise the superclass view; this view's
     * on-screen rectangle separates inside touches from outside ones.
     */
    override fun getPopupImplView(): View {
        return findViewById(R.id.popup_root) ?: super.getPopupImplView()
    }

    override fun onCreate() {
        super.onCreate()
        val scrollView = findViewById<ScrollView>(R.id.color_group_scroll)
        val layoutParams = scrollView.layoutParams
        // The list height is the smaller of 56% of screen height and 560 dp, e.g. a 2000 px screen
        // at density 3 gives 1120 px versus 1680 px, so 1120 px is used.
        val percentHeight = (resources.displayMetrics.heightPixels * 0.56f).toInt()
        val maxHeight = dpToPx(560)
        layoutParams.height = if (percentHeight > maxHeight) maxHeight else percentHeight
        scrollView.layoutParams = layoutParams

        val container = findViewById<LinearLayout>(R.id.color_group_container)
        // Clears anything the inflated layout placed in the container, so it holds only the
        // generated cards and spacers.
        container.removeAllViews()

        groups.forEachIndexed { index, item ->
            val isSelected = item.id == selectedColor
            val card = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = dpToPx(14)
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    cornerRadius = dpToPx(12).toFloat()
                    setColor(if (isSelected) Color.parseColor("#1AFF5F8F") else Color.parseColor("#59F3EEF7"))
                    setStroke(dpToPx(1), if (isSelected) Color.parseColor("#FFFF5F8F") else Color.TRANSPARENT)
                }
                isClickable = true
                isFocusable = true
                // Reports the group before dismissing; with a null listener the tap only closes
                // the sheet.
                setOnClickListener {
                    listener?.onColorSelected(item)
                    dismiss()
                }
                this.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
            }
            card.addView(TextView(card.context).apply {
                text = item.name
                setTextColor(Color.parseColor("#FF111827"))
                textSize = 15f
                typeface = Typeface.DEFAULT_BOLD
                includeFontPadding = true
            })
            card.addView(TextView(card.context).apply {
                text = item.description
                setTextColor(Color.parseColor("#FF8A8F98"))
                textSize = 12f
                includeFontPadding = true
            })
            card.addView(TextView(card.context).apply {
                text = "${item.colors.size} 个色号"
                setTextColor(Color.parseColor("#FF2EC4B6"))
                textSize = 11f
                includeFontPadding = true
            })
            container.addView(card)
            // Adds a 10 dp spacer between cards but not after the last one, so three groups get
            // two spacers.
            if (index != groups.lastIndex) {
                container.addView(View(context).apply {
                    this.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dpToPx(10)
                    )
                })
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When outside taps must not close the sheet, nothing is intercepted. A null popupInfo
        // does not compare equal to false, so handling continues in that case.
        if (popupInfo?.isDismissOnTouchOutside == false) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val content = getPopupImplView()
                // A missing or empty rectangle means the content is not laid out on screen, so the
                // gesture is left to the children.
                val hasBounds = content.getGlobalVisibleRect(popupBounds) && !popupBounds.isEmpty
                if (!hasBounds) {
                    return false
                }
                // Raw coordinates match the global rectangle; an outside press is intercepted so
                // the rest of the gesture reaches onTouchEvent.
                interceptingTouch = !popupBounds.contains(ev.rawX.toInt(), ev.rawY.toInt())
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
                // 只有在内容区域外才接管手势，区域内的触摸交给父类处理。
                if (popupBounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    return super.onTouchEvent(event)
                }
                // Returning true claims the gesture, and the saved start point is used for the
                // distance check on release.
                touchStarted = true
                downX = event.rawX
                downY = event.rawY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Tracked moves fall through to the final return true and are consumed without
                // action.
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
                // Straight-line travel from the press, e.g. down at (100, 200) and up at (106,
                // 208) is 10 px, which dismisses only if the touch slop exceeds 10 and the lift is
                // still outside.
                val distance = hypot(event.rawX - downX, event.rawY - downY)
                if (!touchInside && distance < ViewConfiguration.get(context).scaledTouchSlop) {
                    dismiss()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture stops tracking without dismissing.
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

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel, so 14 dp at density 2.75 is
        // 38.5 + 0.5, giving 39 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }
}
