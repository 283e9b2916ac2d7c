package unnamed

import android.view.View

/**
 * The action a OneShotPreDrawListener runs once, just before view's next draw; [kind] picks it.
 * Kind 1: a scroll host shown again gets back the scrollY its [ScrollComposeHolder] saved in
 * lastMeasuredHeight. Kind 3: a splash container attached at alpha 0 becomes opaque, so the ad
 * shows only once it is laid out.
 */
class PreDrawRunnable(view: View, private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val holder = target as ScrollComposeHolder
                holder.scrollView.scrollY = holder.lastMeasuredHeight
            }
            else -> (target as View).alpha = 1f
        }
    }
}
