package unnamed

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.network.WishConfigData
import com.lanbevik.pindou.success.network.WishData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The parts of WishSubmitScreen (WishSubmitScreenKt.kt), in source form after the decompiled
// bodies: the form is WishScreenLambda's kind 1, the wish field HeaderContent's
// renderWishInputField, the pin row ComposeSectionLambda's PinWishRow with the clicks of
// StateResetAction 14 and ImageLoadStateHandler 8, the submit check ClickAction's kind 5, and the
// rules dialog WishRulesDialogLambda's mode 1 around the body of WishRulesDialogContent.

/** Loads the wish rules and limits into [configResult]; on failure the default config stays. */
suspend fun loadWishConfig(context: Context, configResult: MutableState<WishConfigData>) {
    runCatching { PindouRepository.wishConfig() }
        .onSuccess { configResult.value = it }
        .onFailure { if (it is CancellationException) throw it }
        .onFailure { Toast.makeText(context, it.message ?: "许愿池规则加载失败", Toast.LENGTH_SHORT).show() }
}

/** The top bar; its 说明 button opens the rules dialog. */
@Composable
fun WishTopBar(onBack: () -> Unit, isRulesShown: MutableState<Boolean>) {
    HomeStyleTopBar(
        title = "许愿",
        onLeftClick = onBack,
        rightContent = {
            TextButton(onClick = { isRulesShown.value = true }) {
                Text(text = "说明", color = ThemeColors.primary, fontSize = 14.sp)
            }
        },
    )
}

/**
 * The wish form. The parameter names are the caller's; what they hold: [nickname] the wish text,
 * [wishContent] whether the rules were agreed to, [referenceData] the local path of the reference
 * image (the one uploaded), [referenceUri] the picked image's uri (the one shown), [contact]
 * whether the wish is to be pinned, [isAlertShown] the VIP dialog of the pin switch, [onSubmit]
 * what runs with the created wish.
 */
@Composable
fun WishSubmitBody(
    paddingValues: PaddingValues,
    nickname: MutableState<String>,
    context: Context,
    wishContent: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    referenceData: MutableState<String>,
    contact: MutableState<Boolean>,
    onSubmit: (WishData) -> Unit,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    referenceUri: MutableState<String>,
    isAlertShown: MutableState<Boolean>,
    configResult: MutableState<WishConfigData>,
    isRulesShown: MutableState<Boolean>,
    isSubmitLoading: MutableState<Boolean>,
) {
    // padding(paddingValues) runs before verticalScroll, so the scaffold insets stay fixed while
    // the form scrolls; the second padding scrolls with it.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState(0))
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            Text(text = "想要什么图纸？", fontSize = 21.sp, fontWeight = FontWeight.Bold)
            Text(
                text = "把你的灵感告诉我们，也可以添加一张参考图",
                color = ThemeColors.textSecondary,
                fontSize = 13.sp,
            )
        }
        Card(
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, AccentColor.copy(alpha = 0.2f)),
        ) {
            WishInputField(nickname)
        }
        Card(
            shape = RoundedCornerShape(22.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            ReferenceImagePicker(imagePicker, referenceUri, referenceData)
        }
        Card(
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            PinWishRow(contact, isAlertShown)
        }
        // Only the shown number is clamped: a limit below 1 reads 1.
        val weeklySubmitLimit = configResult.value.weeklySubmitLimit
        Text(
            text = "每7天最多许愿 ${if (weeklySubmitLimit < 1) 1 else weeklySubmitLimit} 次",
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.textSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = wishContent.value,
                onCheckedChange = { wishContent.value = it },
                modifier = Modifier.size(19.dp),
            )
            Spacer(Modifier.width(7.dp))
            Text(
                text = "我已阅读并同意",
                modifier = Modifier.clickable { wishContent.value = !wishContent.value },
                color = ThemeColors.textSecondary,
                fontSize = 12.sp,
            )
            // Opening the rules never counts as agreeing.
            Text(
                text = "《许愿池规则》",
                modifier = Modifier.clickable { isRulesShown.value = true },
                color = AccentColor,
                fontSize = 12.sp,
            )
        }
        Button(
            onClick = {
                submitWish(context, coroutineScope, nickname, wishContent, configResult, isSubmitLoading, referenceData, contact, onSubmit)
            },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !isSubmitLoading.value,
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
        ) {
            Text("投进许愿池", fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.navigationBarsPadding().height(8.dp))
    }
}

/** The wish text, 154dp high, with its length counter under it. */
@Composable
private fun WishInputField(text: MutableState<String>) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().height(154.dp),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            shape = RoundedCornerShape(18.dp),
            // Same fill focused and unfocused, and no outline in either state.
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color(0xFFF9FAFB),
                unfocusedContainerColor = Color(0xFFF9FAFB),
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
            ),
        )
        Text(
            text = "${text.value.length}/500",
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColors.hintColor,
            fontSize = 11.sp,
            textAlign = TextAlign.End,
        )
    }
}

/** Adds one reference image through [imagePicker], or shows it with a button that removes it. */
@Composable
private fun ReferenceImagePicker(
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    referenceUri: MutableState<String>,
    referenceData: MutableState<String>,
) {
    Box(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
        if (referenceUri.value.isBlank()) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(96.dp)
                    .roundedClip(18f)
                    .background(Color(0xFFF9FAFB))
                    .clickable { imagePicker.launch("image/*") },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Add, contentDescription = null, tint = ThemeColors.textSecondary)
                Spacer(Modifier.width(6.dp))
                Text(text = "添加参考图", color = ThemeColors.textSecondary, fontSize = 13.sp)
            }
        } else {
            AsyncImage(
                model = referenceUri.value,
                contentDescription = "愿望参考图",
                modifier = Modifier.fillMaxWidth().height(160.dp).roundedClip(18f),
                contentScale = ContentScale.Fit,
            )
            IconButton(
                onClick = {
                    referenceUri.value = ""
                    referenceData.value = ""
                },
                modifier = Modifier.align(Alignment.TopEnd),
            ) {
                Icon(Icons.Filled.Close, contentDescription = "移除参考图")
            }
        }
    }
}

/**
 * The 置顶愿望 switch. Pinning is for VIP users: switching it on as anyone else leaves it off and
 * opens the VIP dialog ([alertShown]); switching it off is always allowed.
 */
@Composable
private fun PinWishRow(pinned: MutableState<Boolean>, alertShown: MutableState<Boolean>) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable {
                if (!pinned.value && AppMmkvStore.getCurrentUser()?.isVip != true) {
                    alertShown.value = true
                } else {
                    pinned.value = !pinned.value
                }
            }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "置顶愿望", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "VIP",
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF9A5A00),
                    modifier = Modifier.background(Color(0xFFFFE6A8), RoundedCornerShape(9.dp)).padding(horizontal = 7.dp, vertical = 3.dp),
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = "同时只能置顶一个未实现的愿望", color = ThemeColors.hintColor, fontSize = 12.sp)
        }
        Switch(
            checked = pinned.value,
            onCheckedChange = { checked ->
                if (checked && AppMmkvStore.getCurrentUser()?.isVip != true) {
                    pinned.value = false
                    alertShown.value = true
                } else {
                    pinned.value = checked
                }
            },
        )
    }
}

/**
 * Checks the form and posts the wish: the text must not be blank, the rules must be agreed to and
 * loaded (a rule version of 0 or less means the config is not loaded yet). One toast per tap.
 */
private fun submitWish(
    context: Context,
    scope: CoroutineScope,
    text: MutableState<String>,
    agreed: MutableState<Boolean>,
    config: MutableState<WishConfigData>,
    submitting: MutableState<Boolean>,
    imagePath: MutableState<String>,
    pinned: MutableState<Boolean>,
    onSubmitted: (WishData) -> Unit,
) {
    when {
        text.value.isBlank() -> Toast.makeText(context, "请先写下你的愿望", Toast.LENGTH_SHORT).show()
        !agreed.value -> Toast.makeText(context, "请先阅读并同意许愿池规则", Toast.LENGTH_SHORT).show()
        config.value.ruleVersion <= 0 -> Toast.makeText(context, "规则加载中，请稍后再试", Toast.LENGTH_SHORT).show()
        else -> scope.launch {
            CreateWishLambda(submitting, imagePath, text, pinned, config, context, onSubmitted).invoke(this)
        }
    }
}

/** The card over the dimmed screen while the wish is posted. */
@Composable
fun WishLoadingContent() {
    Column(
        modifier = Modifier.padding(horizontal = 34.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(color = ThemeColors.primary())
        Spacer(modifier = Modifier.height(12.dp))
        Text("正在投进许愿池...")
    }
}

/** 去开通 of the pin switch's VIP dialog. */
@Composable
fun WishAlertConfirmButton(onAlertConfirm: () -> Unit, isAlertShown: MutableState<Boolean>) {
    TextButton(
        onClick = {
            isAlertShown.value = false
            onAlertConfirm()
        },
    ) {
        Text("去开通")
    }
}

@Composable
fun WishAlertDismissButton(isAlertShown: MutableState<Boolean>) {
    TextButton(onClick = { isAlertShown.value = false }) {
        Text("暂不置顶")
    }
}

@Composable
fun WishAlertTitle() {
    Text("置顶愿望")
}

@Composable
fun WishAlertText() {
    Text("置顶愿望是VIP专属功能，开通VIP后即可置顶")
}

/**
 * The rules dialog's content: a 48% black scrim that closes it on a tap, and a card at 76% of the
 * height holding the rules. A blank [content] shows the built-in rules text; a [version] below 1
 * reads 1 in the title.
 */
@Composable
fun WishRulesDialogCard(version: Int, content: String, onDismiss: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.48f))
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // The silent click keeps taps on the card from reaching the scrim.
        Card(
            modifier = Modifier.fillMaxWidth()
                .fillMaxHeight(0.76f)
                .padding(horizontal = 16.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = StringFormat.concat(if (version < 1) 1 else version, "许愿池规则 V"),
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
                HorizontalDivider(color = Color(0xFFEAE4E7))
                Spacer(modifier = Modifier.height(14.dp))
                // The body is capped at 430dp and scrolls past that.
                Text(
                    text = if (content.isBlank()) WISH_RULES_FALLBACK else content,
                    modifier = Modifier.heightIn(max = 430.dp).verticalScroll(rememberScrollState()),
                    color = Color(0xFF3A3336),
                    fontSize = 14.sp,
                    lineHeight = 23.sp,
                )
                Spacer(modifier = Modifier.height(18.dp))
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.buttonContainer()),
                ) {
                    Text("我知道了")
                }
            }
        }
    }
}

private const val WISH_RULES_FALLBACK =
    "愿望内容应真实、清晰、合法，不得包含违法违规、侵权、攻击、广告或其他不适宜内容。支持数量越多，被实现的可能性越大，但不代表承诺一定实现。平台有权审核、下架或删除违规愿望。置顶仅提升曝光，不保证获得支持或被实现。"
