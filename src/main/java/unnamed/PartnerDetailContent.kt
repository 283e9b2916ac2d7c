/*
 * Draws one of two bodies from four captured state holders, which are held untyped and cast where
 * used. Variant 0 writes fixed strings into typeState from two equal-width choices. Any other
 * variant reads typeState as a loading flag, errorState as a message and partnerState as the
 * loaded detail. It checks them in that order, so loading hides an error and an error hides the
 * detail. Its retry button only increments retryState.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanbevik.pindou.success.network.PartnerDetailData

// 可组合内容 lambda，按 variant 区分：0 为水印类型选择行，其余为合作方详情页主体（加载中、错误重试或详情）。
// 捕获外层状态：typeState、errorState、retryState、partnerState。
@Suppress("UNCHECKED_CAST")
class PartnerDetailContent(
    private val typeState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val retryState: MutableState<*>,
    private val partnerState: MutableState<*>,
    private val variant: Int,
) {
    /**
     * Variant 0 ignores arg. Other variants need arg to be PaddingValues and typeState to hold a
     * non-null Boolean, or the casts throw.
     */
    @Composable
    operator fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                // The 9 dp top padding separates the row from what sits above it. The 8 dp spacing
                // plus weight(1f) on each choice splits the width evenly.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // A choice is selected only when typeState equals its exact string, so any
                    // other value leaves both unselected. remember(typeState) rebuilds the click
                    // lambda only when a different state object is passed in.
                    ExportWatermarkChoice(
                        selected = typeState.value == "nickname",
                        title = "\u6635\u79f0\u6c34\u5370",
                        onClick = remember(typeState) {
                            {
                                (typeState as MutableState<String>).value = "nickname"
                            }
                        },
                        modifier = Modifier.weight(1f),
                    )
                    // In one click this sets typeState to "custom", selecting this choice.
                    ExportWatermarkChoice(
                        selected = typeState.value == "custom",
                        title = "\u81ea\u5b9a\u4e49\u6c34\u5370",
                        onClick = remember(typeState) {
                            {
                                (typeState as MutableState<String>).value = "custom"
                            }
                        },
                        modifier = Modifier.weight(1f),
                    )
                }
            }
            else -> {
                val values = arg as PaddingValues
                if (typeState.value as Boolean) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(values),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                } else if (errorState.value as String? != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(values),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                text = errorState.value as String? ?: "",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // The lambda is remembered without keys, so it keeps the retryState
                            // captured at first composition. Each click adds one, for example 2
                            // becomes 3.
                            Button(
                                onClick = remember {
                                    {
                                        (retryState as MutableState<Int>).value = (retryState.value as Int) + 1
                                    }
                                },
                            ) {
                                Text("\u91cd\u8bd5")
                            }
                        }
                    }
                } else {
                    // When nothing is loading and no error is set but partnerState is still null,
                    // nothing is drawn.
                    val partner = partnerState.value as PartnerDetailData?
                    if (partner != null) {
                        // This call takes detail and modifier, so it goes to another declaration
                        // of the same name rather than this class's constructor.
                        PartnerDetailContent(
                            detail = partner,
                            modifier = Modifier.padding(values),
                        )
                    }
                }
            }
        }
    }
}
