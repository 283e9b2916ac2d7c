/*
 * Builds the body of a confirmation dialog: a centred bold title, a message, then a row of two
 * equal-width buttons. The class holds the texts, actions and options, and it exposes the layout
 * through invoke, so it can go wherever a Function3 of ColumnScope, Composer and flags is
 * expected. Cancel always calls cancelAction and then dismissAction. Confirm calls confirmAction
 * and dismisses only when dismissOnConfirm is true. That lets a caller keep the dialog open, for
 * example while work runs.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class CommonConfirmDialogContent(
    private val title: String,
    private val message: String,
    private val cancelAction: () -> Unit,
    private val dismissAction: () -> Unit,
    private val confirmAction: () -> Unit,
    private val dismissOnConfirm: Boolean,
    private val confirmColor: Color?,
    private val cancelText: String,
    private val confirmText: String,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Built once per instance and captures the constructor values; the ColumnScope receiver is
     * unused, because the layout opens its own Column.
     */
    private val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(14.dp))
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on both buttons splits the row evenly after the 12dp gap. For
                // example, a 300dp row gives each button 144dp.
                Button(
                    onClick = {
                        cancelAction()
                        dismissAction()
                    },
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant,
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = cancelText)
                }
                // When dismissOnConfirm is false, dismissing is left to confirmAction or to
                // whatever owns the dialog's visibility.
                Button(
                    onClick = {
                        confirmAction()
                        if (dismissOnConfirm) {
                            dismissAction()
                        }
                    },
                    modifier =
                        Modifier
                            .weight(1f)
                            .height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = confirmColor ?: MaterialTheme.colorScheme.primary,
                            contentColor = Color.White,
                        ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    Text(text = confirmText)
                }
            }
        }
    }

    /**
     * The integer is the Compose changed-flags value and is forwarded unchanged, along with the
     * caller's scope and composer.
     */
    override fun invoke(
        contentScope: ColumnScope,
        composer: Composer,
        integer: Int,
    ) {
        // A composable lambda with a ColumnScope receiver compiles to a ComposableLambda, called as a Function3 of
        // scope, composer and flags; a cast to Function3 would fail Kotlin's arity check, which counts it a Function2.
        (content as ComposableLambda).invoke(contentScope, composer, integer)
    }
}
