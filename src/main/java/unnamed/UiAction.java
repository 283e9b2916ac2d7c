/*
 * Packs many small UI callbacks into one Function0 type. Each instance stores a kind code and two
 * untyped operands, and invoke casts them to what that kind expects and runs one action. The
 * actions include setting Compose state, forwarding a value to a callback, showing toasts,
 * launching a picker, copying to the clipboard, previewing a sound and navigating. A kind paired
 * with operands of the wrong types fails with ClassCastException only when invoked. Most branches
 * return Unit, while kinds 7, 9, 13, 14 and 19 return the result of the call they delegate to.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.lanbevik.pindou.success.MainActivity;
import com.lanbevik.pindou.success.data.ActiveBrandPalette;
import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.network.AppRuntimeConfig;
import com.lanbevik.pindou.success.network.BeanPackageData;
import com.lanbevik.pindou.success.network.MemberActivityData;
import com.lanbevik.pindou.success.network.WorkCategoryData;
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.io.File;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UiAction implements Function0 {
    /**
     * Picks the branch in invoke. The meaning and type of first and second depend wholly on this
     * value.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Builds a kind 12 sound-preview action, with the sound as first and the context as second.
     */
    public UiAction(SoundItem soundItem, Context context) {
        this.kind = 12;
        // Reading the instance makes sure the sound manager is initialised.
        ImmersiveSoundManager manager = ImmersiveSoundManager.INSTANCE;
        this.first = soundItem;
        this.second = context;
    }

    /**
     * kind should match a case in invoke. Any value outside 0–25 falls through to the default
     * branch, which treats first as a VipPackageOption.
     */
    public UiAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unitValue = UnitValue.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            // Stores the chosen bean package's id in the view model's pendingBeans state.
            case 0:
                ((BeanRechargeUiViewModel) first).pendingBeans.setLongValue(((BeanPackageData) second).getId());
                return unitValue;
            // Kinds 1, 10, 15, 16 and 21 share one shape: first is a callback and second, or a
            // value taken from it, is its argument.
            case 1:
                ((Function1) first).invoke((RelaxTool) second);
                return unitValue;
            case 2:
                BeadColor beadColor = (BeadColor) first;
                ((MutableState) second).setValue(beadColor);
                return unitValue;
            case 3:
                BrandColorDetail brandColorDetail = (BrandColorDetail) first;
                Context context = (Context) second;
                ActiveBrandPalette activeBrandPalette = ActiveBrandPalette.INSTANCE;
                // Applies the brand palette through the shared ActiveBrandPalette object, then
                // shows a toast with the palette's name.
                activeBrandPalette.apply(brandColorDetail.id, brandColorDetail.name, brandColorDetail.colors);
                Toast.makeText(context, "已应用 " + brandColorDetail.name, 0).show();
                return unitValue;
            case 4:
                Context context2 = (Context) first;
                ActivityResultLauncher activityResultLauncher = (ManagedActivityResultLauncher) second;
                // The image picker opens only when the runtime config enables the feature; it is
                // filtered to image MIME types. Otherwise only a toast is shown.
                if (AppRuntimeConfig.INSTANCE.getChibiEnabled()) {
                    activityResultLauncher.launch("image/*");
                    return unitValue;
                }
                Toast.makeText(context2, "Q版生成功能暂未开启", 0).show();
                return unitValue;
            case 5:
                Context context3 = (Context) first;
                Function0<UnitValue> function0 = (Function0) second;
                context3.getClass();
                // The flag is written with apply, which saves asynchronously, before the callback
                // runs, so it is recorded whatever the callback does next.
                context3.getSharedPreferences("chibi_example_pref", 0).edit().putBoolean("first_home_shown", true).apply();
                function0.invoke();
                return unitValue;
            case 6:
                Function0<UnitValue> function02 = (Function0) first;
                // A non-null first takes precedence and second is the fallback. If both are null,
                // the invoke call throws.
                if (function02 == null) {
                    function02 = (Function0<UnitValue>) second;
                }
                function02.invoke();
                return unitValue;
            case 7:
                return DialogHostKt.d((DialogNavigator) first, (NavBackStackEntry) second);
            case 8:
                EditorViewModel editorViewModel = (EditorViewModel) first;
                DragState dragState = (DragState) second;
                // Ends a drag. An active lasso selection is confirmed; otherwise the paint and
                // touch trackers are reset to the Integer.MIN_VALUE sentinel, so the next stroke
                // does not join the last one. The current layer is then refreshed, and the undo
                // and redo flags are recomputed from whether each stack is empty.
                if (editorViewModel.getSelection().isActive()) {
                    editorViewModel.confirmLassoSelection();
                } else {
                    CanvasEditor canvasEditor = editorViewModel.getBoard();
                    canvasEditor.setModified(false);
                    canvasEditor.setLastPaintX(Integer.MIN_VALUE);
                    canvasEditor.setLastPaintY(Integer.MIN_VALUE);
                    editorViewModel.setLastTouchX(Integer.MIN_VALUE);
                    editorViewModel.setLastTouchY(Integer.MIN_VALUE);
                    editorViewModel.updateLayer(canvasEditor.getCurrentLayerIndex(), true);
                    MutableStateFlow selectionFlag = editorViewModel.getCanUndo();
                    boolean hasUndo = !canvasEditor.getUndoStack().isEmpty();
                    selectionFlag.getClass();
                    selectionFlag.setValue(Boolean.valueOf(hasUndo));
                    MutableStateFlow selectionFlag2 = editorViewModel.getCanRedo();
                    boolean hasRedo = !canvasEditor.getRedoStack().isEmpty();
                    selectionFlag2.getClass();
                    selectionFlag2.setValue(Boolean.valueOf(hasRedo));
                }
                // dragState may be null. When it is present, its position is reset to NaN and its
                // time to 0.
                if (dragState != null) {
                    dragState.lastX = Float.NaN;
                    dragState.lastY = Float.NaN;
                    dragState.lastTime = 0L;
                }
                return unitValue;
            case 9:
                EnumHolder enumHolder = (EnumHolder) first;
                // The list is sized to the number of enum constants and receives each constant's
                // name in declaration order. The list itself is returned, not Unit.
                EnumNameList enumNameList = new EnumNameList((String) second, enumHolder.values.length);
                for (Enum value : enumHolder.values) {
                    enumNameList.addElement(value.name());
                }
                return enumNameList;
            case 10:
                ((Function1) first).invoke((ShortVideoApp) second);
                return unitValue;
            case 11:
                Context context4 = (Context) first;
                String description = ((MemberActivityData) second).getDescription();
                // Copies the activity description to the clipboard with the label "text", then
                // confirms with a toast.
                Object systemService = context4.getSystemService("clipboard");
                systemService.getClass();
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("text", description));
                FreeMembershipScreenKt.showToast(context4, "发布文案已复制");
                return unitValue;
            case 12:
                SoundItem soundItem = (SoundItem) first;
                ImmersiveSoundManager soundManager = ImmersiveSoundManager.INSTANCE;
                Context context5 = (Context) second;
                // Each preview is reported with the sound's id before playback starts.
                AttributionReporter.INSTANCE.trackAction("ImmersiveSoundPreview", Collections.singletonMap("sound_id", soundItem.getId()));
                MediaPlayer mediaPlayer2 = null;
                try {
                    // The previous player is released first, so only one preview plays at a time.
                    MediaPlayer mediaPlayer = ImmersiveSoundManager.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    File localAudioFile = ImmersiveSoundManager.getLocalAudioFile(soundItem, context5);
                    // A missing or empty local file falls back to streaming from the sound's audioUrl.
                    if (!localAudioFile.isFile() || localAudioFile.length() <= 0) {
                        localAudioFile = null;
                    }
                    mediaPlayer2 = new MediaPlayer();
                    // Usage 1 is USAGE_MEDIA and content type 4 is CONTENT_TYPE_SONIFICATION in
                    // AudioAttributes.
                    mediaPlayer2.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(4).build());
                    if (localAudioFile != null) {
                        mediaPlayer2.setDataSource(localAudioFile.getAbsolutePath());
                    } else {
                        mediaPlayer2.setDataSource(soundItem.getAudioUrl());
                    }
                    // Both channels take the shared intensity value as their volume.
                    mediaPlayer2.setVolume(ImmersiveSoundManager.intensity.getFloatValue(), ImmersiveSoundManager.intensity.getFloatValue());
                    mediaPlayer2.setOnCompletionListener(new MediaPlayerCompletionListener());
                    mediaPlayer2.prepareAsync();
                    mediaPlayer2.setOnPreparedListener(new PreparedListener());
                    // The new player is stored as the current one, so the next preview releases
                    // it.
                    ImmersiveSoundManager.player = mediaPlayer2;
                    return unitValue;
                } catch (Throwable ignored) {
                    // On any failure the player built in this call is released and the error is
                    // dropped.
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.release();
                    }
                    return unitValue;
                }
            case 13:
                return MainActivity.applyScreenState((MutableState) first, (ScreenStateHolder) second);
            case 14:
                return MainActivity.navigateTo((NavHostController) first, (String) second);
            case 15:
                ((Function1) first).invoke((String) second);
                return unitValue;
            case 16:
                ((Function1) first).invoke((WorkCategoryData) second);
                return unitValue;
            case 17:
                ((EditorViewModel) first).newCanvas(72, 72);
                ((Function0) second).invoke();
                return unitValue;
            case 18:
                SnapshotStateList snapshotStateList = (SnapshotStateList) first;
                MutableState mutableState = (MutableState) second;
                // Input that is empty or only whitespace is ignored. Otherwise the trimmed text
                // with a suffix becomes a new entry at index 0, and the input field is cleared.
                if (StringUtils.trim((String) mutableState.getValue()).toString().length() > 0) {
                    snapshotStateList.add(0, new LabColor("你 (当前用户)", StringFormat.concat(StringUtils.trim((String) mutableState.getValue()).toString(), " (刚刚)"), Boolean.FALSE));
                    mutableState.setValue("");
                }
                return unitValue;
            case 19:
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) first, (NavBackStackEntry) second);
            case 20:
                Context context7 = (Context) first;
                BeadColor beadColor2 = (BeadColor) second;
                String code = beadColor2.getCode();
                String name = beadColor2.getName();
                String hex = beadColor2.getHex();
                // The toast text joins the colour's code, its quoted name and its hex value.
                Toast.makeText(context7, ColorLabelFormatter.newBuilder("选择色号: ", code, " \"", name, "\" - Hex ").append(hex).toString(), 0).show();
                return unitValue;
            case 21:
                ((Function1) first).invoke(((BrandColors) second).value);
                return unitValue;
            case 22:
                Context context6 = (Context) second;
                Object result;
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID"));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, which lets the link start from a
                    // context that is not an activity.
                    intent.addFlags(268435456);
                    context6.startActivity(intent);
                    result = unitValue;
                } catch (Throwable error) {
                    // Any failure to open the link is wrapped as a ResultFailure, so the check
                    // below shows an error toast instead of throwing. This kind ignores first.
                    result = new ResultFailure(error);
                }
                if (ResultSupport.exceptionOrNull(result) != null) {
                    Toast.makeText(context6, "\u65e0\u6cd5\u6253\u5f00\u5ba2\u670d\u94fe\u63a5\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", 0).show();
                }
                return unitValue;
            case 23:
                // Copies the pair's first element, cast to String, into the state.
                ObjectPair objectPair = (ObjectPair) first;
                ((MutableState) second).setValue((String) objectPair.first);
                return unitValue;
            case 24:
                Function0 function03 = (Function0) first;
                // The callback runs only once the counter has reached 7 or more.
                if (((MutableIntState) second).getIntValue() >= 7) {
                    function03.invoke();
                }
                return unitValue;
            // Stores first in the state unchanged, whatever its type.
            case 25:
                ((MutableState) second).setValue(first);
                return unitValue;
            default:
                // Every kind not listed above arrives here and expects first to be a
                // VipPackageOption.
                VipPackageOption rechargeItem2 = (VipPackageOption) first;
                ((MutableState) second).setValue(rechargeItem2);
                return unitValue;
        }
    }
}
