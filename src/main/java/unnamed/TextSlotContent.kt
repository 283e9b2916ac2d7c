/*
 * Composes one piece of UI from a single string, with caseIndex choosing the form. Indices 0 to 4
 * show the string as Material 3 Text in a different style each. Any other index treats the string
 * as an image model for Coil's AsyncImage, which fills the available size, passes through
 * adjusted(24f) and scales the image with ContentScale.Fit so all of it fits inside, keeping its
 * aspect ratio.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

class TextSlotContent(
    val text: String,
    val caseIndex: Int
) {
    // The scope is a RowScope, LazyItemScope or AnimatedVisibilityScope depending on caseIndex.
    @Composable
    operator fun invoke(scope: Any?) {
        // For example, caseIndex 2 gives 14sp bold text, while -1 or 5 fall to the else branch and
        // load the string as an image.
        when (caseIndex) {
            // Only this case and case 4 set a color; the others keep the default color of the
            // surrounding Text style.
            0 -> androidx.compose.material3.Text(text = text, color = Color.White)
            1 ->
                    androidx.compose.material3.Text(
                            text = text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                    )
            2 ->
                    androidx.compose.material3.Text(
                            text = text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                    )
            // fillMaxWidth gives the text the whole row width, and TextAlign.Start keeps the lines
            // on the leading edge of that width.
            3 ->
                    androidx.compose.material3.Text(
                            text = text,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start
                    )
            // Smaller, centered text in the theme's error color, read from
            // MaterialTheme.colorScheme so it follows the active theme.
            4 ->
                    androidx.compose.material3.Text(
                            text = text,
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            fontSize = 12.sp,
                            color =
                                    androidx.compose.material3.MaterialTheme.colorScheme
                                            .error,
                            textAlign = TextAlign.Center
                    )
            else ->
                    coil.compose.AsyncImage(
                            model = text,
                            contentDescription = "愿望图纸",
                            modifier =
                                    androidx.compose.ui.Modifier.fillMaxSize()
                                            .adjusted(24f),
                            contentScale = androidx.compose.ui.layout.ContentScale.Fit
                    )
        }
    }
}
