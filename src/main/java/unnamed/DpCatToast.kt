package unnamed

import android.content.Context
import android.widget.Toast

/** The task center's short messages. */
object DpCatToast {
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
