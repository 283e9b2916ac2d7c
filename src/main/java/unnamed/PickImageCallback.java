/*
 * Handles the Uri returned by an image picker. The variant chooses how it updates the
 * EditorViewModel. Each branch ignores a null Uri and turns it into a file path through
 * PickedImageFiles. A null or blank path gives a short toast asking the user to choose again;
 * otherwise the branch sets the view model's query and panel flags and then calls onPicked. Every
 * branch returns UnitValue.INSTANCE, and pickerState must hold an ImportMode in variants 0 and 1
 * but a Boolean in the default branch.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickImageCallback implements Function1 {

    // 0 and 1: image import for the editor, 2: avatar crop
    public final int variant;
    /**
     * Only the default branch checks this for null; variants 0 and 1 call it directly.
     */
    public final EditorViewModel viewModel;
    public final Function0 onPicked;
    /**
     * The value type depends on the variant, and a mismatch fails as a ClassCastException at the
     * cast in the matching branch.
     */
    public final MutableState pickerState;
    public final Context context;

    public PickImageCallback(EditorViewModel viewModel, Context context, Function0 onPicked, MutableState pickerState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.context = context;
        this.onPicked = onPicked;
        this.pickerState = pickerState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        switch (this.variant) {
            case 0:
                if (uri != null) {
                    // resolveFileName runs before the path is resolved, so it runs even when the
                    // path later proves unreadable.
                    this.viewModel.resolveFileName(this.context, uri);
                    String path = PickedImageFiles.resolvePath(this.context, uri);
                    if (path == null || StringUtils.isBlank(path)) {
                        Toast.makeText(this.context, "无法读取图片，请重新选择。", 0).show();
                    } else {
                        EditorViewModel editorViewModel = this.viewModel;
                        editorViewModel.setSearchQuery(path);
                        // The layer panel opens only in PixelGridImport mode; every other flag is
                        // reset so that no earlier panel stays open.
                        editorViewModel.setLayerPanelVisible((ImportMode) this.pickerState.getValue() == ImportMode.PixelGridImport);
                        editorViewModel.setPreviewVisible(false);
                        editorViewModel.setColorPanelVisible(false);
                        editorViewModel.setPanelVisible(false);
                        editorViewModel.setDirty(false);
                        editorViewModel.setStatusText(null);
                        this.onPicked.invoke();
                    }
                }
                return UnitValue.INSTANCE;
            // Like variant 0, except that the mode drives more flags: for example, ChibiExperience
            // turns on both the panel and the dirty flag, and ColorIdentifierImport turns on the
            // preview.
            case 1:
                if (uri != null) {
                    this.viewModel.resolveFileName(this.context, uri);
                    String path = PickedImageFiles.resolvePath(this.context, uri);
                    if (path == null || StringUtils.isBlank(path)) {
                        Toast.makeText(this.context, "无法读取图片，请重新选择。", 0).show();
                    } else {
                        EditorViewModel editorViewModel = this.viewModel;
                        editorViewModel.setSearchQuery(path);
                        editorViewModel.setLayerPanelVisible((ImportMode) this.pickerState.getValue() == ImportMode.PixelGridImport);
                        editorViewModel.setPreviewVisible((ImportMode) this.pickerState.getValue() == ImportMode.ColorIdentifierImport);
                        editorViewModel.setColorPanelVisible(false);
                        ImportMode mode = (ImportMode) this.pickerState.getValue();
                        editorViewModel.setPanelVisible(mode == ImportMode.ChibiExperience);
                        editorViewModel.setDirty((ImportMode) this.pickerState.getValue() == ImportMode.ChibiExperience);
                        editorViewModel.setStatusText(null);
                        this.onPicked.invoke();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                // Here the state is a Boolean, and while it is true the picked Uri is ignored
                // entirely.
                if (uri != null && !((Boolean) this.pickerState.getValue()).booleanValue()) {
                    String path = PickedImageFiles.resolvePath(this.context, uri);
                    if (path == null || StringUtils.isBlank(path)) {
                        Toast.makeText(this.context, "无法读取头像图片，请重新选择", 0).show();
                    } else {
                        EditorViewModel editorViewModel = this.viewModel;
                        // This null check covers the view model passed to the second constructor;
                        // the toast replaces the update when no view model was given.
                        if (editorViewModel == null) {
                            Toast.makeText(this.context, "裁剪模块未就绪，请稍后重试", 0).show();
                        } else {
                            editorViewModel.setSearchQuery(path);
                            // Unlike the import variants, only the color panel is shown here, and
                            // the layer panel, preview and general panel are all hidden.
                            editorViewModel.setColorPanelVisible(true);
                            editorViewModel.setLayerPanelVisible(false);
                            editorViewModel.setPreviewVisible(false);
                            editorViewModel.setPanelVisible(false);
                            editorViewModel.setDirty(false);
                            editorViewModel.setStatusText(null);
                            this.onPicked.invoke();
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Fixes the variant at 2, so every call goes to the default branch.
     */
    public PickImageCallback(Context context, MutableState pickerState, EditorViewModel viewModel, Function0 onPicked) {
        this.variant = 2;
        this.context = context;
        this.viewModel = viewModel;
        this.onPicked = onPicked;
        this.pickerState = pickerState;
    }
}
