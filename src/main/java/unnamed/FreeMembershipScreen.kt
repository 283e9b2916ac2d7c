package unnamed

import android.content.Context
import android.widget.Toast

/**
 * Helpers of the free-membership screens (the screens themselves are not in the tree).
 */

/** Shows [text] in a short toast. */
fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
