/*
 * Handles the Uri returned by an image pick and loads it into the editor view model. For a
 * non-null Uri it resolves the file name and a path. If the path is non-blank it sets the path as
 * the search query, hides the layer, preview and colour panels, clears the status text, and then
 * calls onImageLoaded. If no usable path comes back it shows a short toast instead. The variant
 * chosen at construction decides only the main panel and dirty flags, plus one saved preference.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImagePickCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0 opens the panel, marks the editor dirty and writes a
     * preference flag; 1 and every other value keep the panel closed and the editor clean.
     */
    public final int variant;
    public final EditorViewModel viewModel;
    public final Context context;
    /**
     * Runs only after the view model has been fully updated, so code it triggers sees the new
     * state.
     */
    public final Function0 onImageLoaded;

    public ImagePickCallback(EditorViewModel editorViewModel, Context context, Function0 function0, int variant) {
        this.variant = variant;
        this.viewModel = editorViewModel;
        this.context = context;
        this.onImageLoaded = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        Unit unitValue = UnitValue.INSTANCE;
        Function0 onImageLoaded = this.onImageLoaded;
        Context context = this.context;
        EditorViewModel editorViewModel = this.viewModel;
        Uri uri = (Uri) obj;
        // Every branch returns Unit, including when the Uri is null and nothing else happens.
        switch (variant) {
            case 0:
                // A null Uri skips all work, with no toast and no state change.
                if (uri != null) {
                    editorViewModel.resolveFileName(context, uri);
                    // The path, not the Uri, becomes the search query, so a null or blank result
                    // counts as a failed read.
                    String H = PickedImageFiles.resolvePath(context, uri);
                    if (H != null && !StringUtils.isBlank(H)) {
                        editorViewModel.setSearchQuery(H);
                        editorViewModel.setLayerPanelVisible(false);
                        editorViewModel.setPreviewVisible(false);
                        editorViewModel.setColorPanelVisible(false);
                        // Only variant 0 shows the panel and marks the editor dirty; the other
                        // branches set both to false.
                        editorViewModel.setPanelVisible(true);
                        editorViewModel.setDirty(true);
                        editorViewModel.setStatusText(null);
                        // Mode 0 is private mode; apply writes the flag asynchronously, and only
                        // this variant records it.
                        context.getSharedPreferences("chibi_example_pref", 0).edit().putBoolean("first_home_shown", true)
                                .apply();
                        onImageLoaded.invoke();
                    } else {
                        // Duration 0 is the short toast length; no view model state has changed at
                        // this point.
                        Toast.makeText(context,
                                "\u65e0\u6cd5\u8bfb\u53d6\u56fe\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u3002", 0)
                                .show();
                    }
                }
                return unitValue;
            // Identical to the default branch, so variant 1 and any unknown variant behave the
            // same.
            case 1:
                if (uri != null) {
                    editorViewModel.resolveFileName(context, uri);
                    String H = PickedImageFiles.resolvePath(context, uri);
                    if (H != null && !StringUtils.isBlank(H)) {
                        editorViewModel.setSearchQuery(H);
                        editorViewModel.setLayerPanelVisible(false);
                        editorViewModel.setPreviewVisible(false);
                        editorViewModel.setColorPanelVisible(false);
                        editorViewModel.setPanelVisible(false);
                        editorViewModel.setDirty(false);
                        editorViewModel.setStatusText(null);
                        onImageLoaded.invoke();
                    } else {
                        Toast.makeText(context,
                                "\u65e0\u6cd5\u8bfb\u53d6\u56fe\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u3002", 0)
                                .show();
                    }
                }
                return unitValue;
            default:
                if (uri != null) {
                    editorViewModel.resolveFileName(context, uri);
                    String H = PickedImageFiles.resolvePath(context, uri);
                    if (H != null && !StringUtils.isBlank(H)) {
                        editorViewModel.setSearchQuery(H);
                        editorViewModel.setLayerPanelVisible(false);
                        editorViewModel.setPreviewVisible(false);
                        editorViewModel.setColorPanelVisible(false);
                        editorViewModel.setPanelVisible(false);
                        editorViewModel.setDirty(false);
                        editorViewModel.setStatusText(null);
                        onImageLoaded.invoke();
                    } else {
                        Toast.makeText(context,
                                "\u65e0\u6cd5\u8bfb\u53d6\u56fe\u7247\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u3002", 0)
                                .show();
                    }
                }
                return unitValue;
        }
    }
}
