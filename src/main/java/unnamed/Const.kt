package unnamed

import androidx.compose.ui.graphics.Color

/** Text colours of the task center's sign-in day cells (as SignInDayCell in TaskCenterUi.kt draws them). */
object Const {
    val TextColor = Color(0xFF475569)
    val SignInMakeUpTextColor = Color(0xFFF97316)
}
