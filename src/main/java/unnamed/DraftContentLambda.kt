/*
 * Supplies the body of a bottom sheet column in one of two layouts: a phone-and-code verification
 * form, or an options menu for one saved draft. Each constructor fixes mode and fills the shared
 * fields with values of its own types. invoke then casts those fields back according to mode, so
 * what a field holds depends on which constructor built the object. The text inputs and the sync
 * flag decide enabled states, labels and tints. Clicks are mostly handed to small action objects
 * built from the same states and remembered across recompositions where their keys allow.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanbevik.pindou.success.data.AppDao
import com.lanbevik.pindou.success.data.DraftEntity

import kotlinx.coroutines.CoroutineScope

// Mode 0 renders the phone verification sheet, any other mode the draft options sheet.
class DraftContentLambda : @Composable ColumnScope.() -> Unit {
    /**
     * Set only by the constructors, to 1 or 0. invoke treats every value other than 0 as the draft
     * menu.
     */
    private val mode: Int
    /**
     * Holds the DraftEntity in mode 1 and the title String in mode 0.
     */
    private val first: Any?
    private val second: Any?
    private val firstState: MutableState<*>
    /**
     * In mode 0 this is cast to MutableState<String> and holds the code text. In mode 1 it is only
     * passed on to the actions.
     */
    private val secondState: MutableState<*>
    /**
     * In mode 0 this gates the confirm button. In mode 1 it picks the sync status text and the
     * upload row's label and tint, and it is a remember key for the pin and upload actions.
     */
    private val cloudSynced: Boolean
    private val scope: CoroutineScope
    private val context: Context
    /**
     * Never read here. It is only handed to SheetContentLambda, PinToggleAction and
     * CloudDraftUploadAction.
     */
    private val counterState: MutableIntState
    /**
     * Shared by most of the actions built in both modes, including the bottom button's
     * StateWriteAction, which receives it with the argument 2.
     */
    private val thirdState: MutableState<*>
    /**
     * In mode 0 this is the outlined button's click callback. In mode 1 it is a MutableState that
     * invoke names confirmAction and gives to the upload action.
     */
    private val auxState: Any?
    private val handler: Any?
    private val extra: Any?
    constructor(
        first: DraftEntity,
        scope: CoroutineScope,
        dao: AppDao,
        cloudSynced: Boolean,
        context: Context,
        counterState: MutableIntState,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        extra: MutableState<*>,
        auxState: MutableState<*>,
        handler: MutableState<*>
    ) {
        // In the draft-menu constructor the dao goes into second, and extra, auxState and handler
        // take the three states that invoke reads back as startAction, confirmAction and
        // nameState.
        this.mode = 1
        this.first = first
        this.scope = scope
        this.second = dao
        this.cloudSynced = cloudSynced
        this.context = context
        this.counterState = counterState
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.extra = extra
        this.auxState = auxState
        this.handler = handler
    }
    constructor(
        first: String,
        second: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        cloudSynced: Boolean,
        scope: CoroutineScope,
        context: Context,
        counterState: MutableIntState,
        thirdState: MutableState<*>,
        auxState: () -> Unit,
        handler: (String, String) -> Unit,
        extra: String
    ) {
        // In the verification constructor the two callbacks and the button label reuse the untyped
        // fields auxState, handler and extra.
        this.mode = 0
        this.first = first
        this.second = second
        this.firstState = firstState
        this.secondState = secondState
        this.cloudSynced = cloudSynced
        this.scope = scope
        this.context = context
        this.counterState = counterState
        this.thirdState = thirdState
        this.auxState = auxState
        this.handler = handler
        this.extra = extra
    }
    @Composable
    override fun ColumnScope.invoke() {
        // The casts below are unchecked against the generic types. They hold only because mode
        // records which constructor filled the fields.
        when (mode) {
            0 -> {
                val title = first as String
                val message = second as String
                val secondaryText = auxState as () -> Unit
                val confirmAction = handler as (String, String) -> Unit
                val primaryLabel = extra as String
                // Both text states are treated as String states here, so the states passed to the
                // mode 0 constructor must hold Strings.
                val phoneState = firstState as MutableState<String>
                val codeState = secondState as MutableState<String>
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                        .navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(text = message, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 19.sp)
                    // remember has no key, so the change handler created on first composition
                    // stays bound to the phone state it captured then, even if a later call passes
                    // another instance.
                    OutlinedTextField(
                        value = phoneState.value,
                        onValueChange = remember { TextChangeHandler2(0, phoneState) },
                        modifier = Modifier.fillMaxWidth(),
                        label = TextFieldSlots.phoneLabel,
                        leadingIcon = TextFieldSlots.phoneLeadingIcon,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = ThemeColors.primaryColor(),
                            focusedBorderColor = ThemeColors.primaryColor(),
                            focusedLabelColor = ThemeColors.primaryColor()
                        )
                    )
                    // The trailing icon is rebuilt on every recomposition. It receives the phone
                    // state along with the shared counter state and third state.
                    OutlinedTextField(
                        value = codeState.value,
                        onValueChange = remember { TextChangeHandler2(1, codeState) },
                        modifier = Modifier.fillMaxWidth(),
                        label = TextFieldSlots.codeLabel,
                        leadingIcon = TextFieldSlots.codeLeadingIcon,
                        trailingIcon = SheetContentLambda(context, counterState, thirdState, firstState, scope, cloudSynced),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(16.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = ThemeColors.primaryColor(),
                            focusedBorderColor = ThemeColors.primaryColor(),
                            focusedLabelColor = ThemeColors.primaryColor()
                        )
                    )
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The outlined button calls the supplied callback directly, with no
                        // wrapper.
                        OutlinedButton(
                            onClick = secondaryText,
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp),
                            content = TextFieldSlots.outlinedButtonContent
                        )
                        // BrandSaveAction is rebuilt only when confirmAction changes. Enabling
                        // needs both the sync flag and at least four code characters: with
                        // cloudSynced true, "123" leaves the button disabled and "1234" enables
                        // it; with cloudSynced false it stays disabled at any length.
                        Button(
                            onClick = remember(confirmAction) { BrandSaveAction(confirmAction, phoneState, codeState, 0) },
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp),
                            enabled = cloudSynced && codeState.value.length >= 4,
                            shape = RoundedCornerShape(22.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primaryColor()),
                            content = TextSlotContent(primaryLabel, 0)
                        )
                    }
                }
            }
            else -> {
                // Mode 1 reads the draft and dao back and names the three extra states by the
                // roles they play in the actions below.
                val draft = first as DraftEntity
                val db = second as AppDao
                val confirmAction = auxState as MutableState<*>
                val startAction = extra as MutableState<*>
                val nameState = handler as MutableState<*>
                Column(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            modifier = BorderModifierHelper.roundedBackground(
                                10.0f,
                                Modifier.size(44.dp),
                                ThemeColors.primaryColor().copy(alpha = 0.1f)
                            ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The 36dp thumbnail is drawn from the draft's serialized layers,
                            // width and height, and is centred in the 44dp tinted box, leaving a
                            // 4dp margin on each side.
                            DraftThumbnail(draft.serializedLayers, draft.width, draft.height, Modifier.size(36.dp))
                        }
                        Spacer(Modifier.width(12.dp))
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // A single line with an ellipsis stops a long title from making the
                            // row taller.
                            Text(
                                text = draft.title,
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            // The status string depends only on cloudSynced, not on any field of
                            // the draft.
                            val sizeStr = if (cloudSynced) "云端已同步" else "仅保存本地"
                            // sizeLabelPrefix returns an object the status can be appended to, so
                            // toString is called last to produce the final text.
                            Text(
                                text = SpacerHelper.sizeLabelPrefix(draft.width, draft.height, "尺寸: ", "x", " | ").append(sizeStr).toString(),
                                color = Color.Gray,
                                fontSize = 12.sp
                            )
                        }
                    }
                    Divider(thickness = 0.5.dp, color = Color.LightGray.copy(alpha = 0.3f))
                    // Both the label and the tint follow isPinned. In the pinned case the colour
                    // comes from ComposeNodeHelper, using the current composer.
                    val pinLabel = if (draft.isPinned) "取消置顶" else "置顶草稿"
                    val pinTint = if (draft.isPinned) ComposeNodeHelper.accentColor(currentComposer, -2030725132) else MaterialTheme.colorScheme.onSurface
                    // The pin action is remembered on scope, draft, db, cloudSynced and context
                    // only. The states it also captures are not keys, so a new state instance
                    // takes effect only when one of those keys changes.
                    menuOptionRow(null, 2131165466, pinLabel, pinTint, remember(scope, draft, db, cloudSynced, context) { PinToggleAction(scope, draft, db, cloudSynced, context, counterState, firstState, secondState, thirdState) })
                    val uploadLabel = if (cloudSynced) "从云空间下架" else "上传至云空间"
                    val uploadTint = if (cloudSynced) Color.Red.copy(alpha = 0.8f) else ThemeColors.primaryColor()
                    // The upload row's wording and colour flip with cloudSynced. Its action is
                    // rebuilt when context, the sync flag, scope, draft or dao change, but not
                    // when the captured states change.
                    menuOptionRow(null, 2131165453, uploadLabel, uploadTint, remember(context, cloudSynced, scope, draft, db) { CloudDraftUploadAction(context, cloudSynced, scope, startAction, thirdState, confirmAction, firstState, counterState, draft, db, secondState) })
                    // Rename is keyed only on the draft. It hands nameState and thirdState to
                    // RenameDraftAction together with 2.
                    menuOptionRow(null, 2131165343, "重命名", MaterialTheme.colorScheme.onSurface, remember(draft) { RenameDraftAction(draft, nameState, thirdState, 2) })
                    // DraftSaveLambda serves both this copy row and the delete row below. The
                    // trailing 0 or 1 is the only argument that differs between them.
                    menuOptionRow(null, 2131165347, "创建副本", MaterialTheme.colorScheme.onSurface, remember(scope, db, draft, context) { DraftSaveLambda(scope, db, draft, context, thirdState, 0) })
                    Divider(thickness = 0.5.dp, color = Color.LightGray.copy(alpha = 0.3f))
                    // Delete sits after its own divider, set apart from the other options, and is
                    // drawn in red.
                    menuOptionRow(null, 2131165326, "彻底删除", Color.Red, remember(scope, db, draft, context) { DraftSaveLambda(scope, db, draft, context, thirdState, 1) })
                    // The bottom button's action has no remember key, so it stays bound to the
                    // thirdState seen on first composition.
                    Button(
                        onClick = remember { StateWriteAction(2, thirdState) },
                        modifier = Modifier.fillMaxWidth().height(42.dp),
                        shape = RoundedCornerShape(21.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.surfaceVariant, contentColor = MaterialTheme.colorScheme.onSurfaceVariant),
                        content = ComposableConstants.bottomButtonContent
                    )
                }
            }
        }
    }
}
