/*
 * Confirm actions for one color code in the editor, chosen by mode. All of them share a view
 * model, the code, a Context for toasts and a state that each branch clears to null. Mode 0 and
 * the default branch remove the code from the board, 1 calls removeColor, 2 toggles the selection
 * and 3 replaces the code with the current color. Board edits in modes 0, 3 and default sit
 * between syncLayersToBoard and refreshLayers, and they drop the selection if it pointed at the
 * edited code.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final com.lanbevik.pindou.success.ui.EditorViewModel viewModel;
    public final java.lang.String code;
    public final android.content.Context context;
    public final androidx.compose.runtime.MutableState state;

    public ViewModelAction(com.lanbevik.pindou.success.ui.EditorViewModel viewModel,
                           java.lang.String code,
                           android.content.Context context,
                           androidx.compose.runtime.MutableState state,
                           int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.code = code;
        this.context = context;
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (this.mode) {
            case 0: {
                // 擦除该颜色
                viewModel.syncLayersToBoard();
                // The board is changed only after syncLayersToBoard, and refreshLayers runs right
                // after; modes 3 and default keep the same order.
                viewModel.getBoard().removeColorEverywhere(code);
                viewModel.refreshLayers();

                // Intrinsics.areEqual is null-aware, so a null selected code and a null code count
                // as equal and the selection is set to null again.
                if (Intrinsics.areEqual(viewModel.getSelectedColorCode(), code)) {
                    viewModel.getSelectedCode().setValue(null);
                }

                android.widget.Toast.makeText(
                        context,
                        "\ud83d\uddd1\ufe0f \u5df2\u6210\u529f\u4ece\u753b\u5e03\u56fe\u5c42\u6e05\u6d17\u64e6\u9664\u6b64\u989c\u8272\uff01",
                        android.widget.Toast.LENGTH_SHORT
                ).show();

                // Here the state is cleared after the toast; in every other branch it is cleared
                // before.
                state.setValue(null);
                return UnitValue.INSTANCE;
            }

            case 1: {
                // 归并相似色
                viewModel.removeColor(code);
                state.setValue(null);

                android.widget.Toast.makeText(
                        context,
                        "\u6210\u529f\u5f52\u62e2\u5408\u5e76\uff01\u5df2\u878d\u5165RGB\u76f8\u4f3c\u8272\u4e2d",
                        android.widget.Toast.LENGTH_SHORT
                ).show();
                return UnitValue.INSTANCE;
            }

            case 2: {
                // 切换高亮
                java.lang.String nextSelected = Intrinsics.areEqual(
                        viewModel.getSelectedColorCode(),
                        code
                ) ? null : code;

                viewModel.getSelectedCode().setValue(nextSelected);
                state.setValue(null);

                // The toast text comes from reading getSelectedColorCode after the write, not from
                // nextSelected.
                android.widget.Toast.makeText(
                        context,
                        viewModel.getSelectedColorCode() != null ? "\u9ad8\u4eae\u663e\u793a\u8be5\u62fc\u8c46" : "\u6e05\u9664\u9ad8\u4eae",
                        android.widget.Toast.LENGTH_SHORT
                ).show();
                return UnitValue.INSTANCE;
            }

            case 3: {
                // 批量全局替换为当前选定颜色
                java.lang.String newCode = viewModel.getCurrentColor().getCode();
                viewModel.syncLayersToBoard();
                viewModel.getBoard().replaceColor(code, newCode);
                viewModel.refreshLayers();

                if (Intrinsics.areEqual(viewModel.getSelectedColorCode(), code)) {
                    viewModel.getSelectedCode().setValue(null);
                }

                state.setValue(null);

                android.widget.Toast.makeText(
                        context,
                        "\u5df2\u5168\u90e8\u66ff\u6362\u6210\u5f53\u524d\u9009\u5b9a\u8272\u5f69\uff1a" + viewModel.getCurrentColor().getCode(),
                        android.widget.Toast.LENGTH_LONG
                ).show();
                return UnitValue.INSTANCE;
            }

            default: {
                // 丢弃该色号在画布上的所有像素
                viewModel.syncLayersToBoard();
                // Makes the same board change as mode 0, but clears the state before a long toast
                // that names the code.
                viewModel.getBoard().removeColorEverywhere(code);
                viewModel.refreshLayers();

                if (Intrinsics.areEqual(viewModel.getSelectedColorCode(), code)) {
                    viewModel.getSelectedCode().setValue(null);
                }

                state.setValue(null);

                android.widget.Toast.makeText(
                        context,
                        "\u5df2\u4e22\u5f03\u64e6\u9664\u8272\u53f7 " + code
                                + " \u5728\u753b\u5e03\u4e0a\u7684\u6240\u6709\u5b9e\u4f53\u50cf\u7d20",
                        android.widget.Toast.LENGTH_LONG
                ).show();
                return UnitValue.INSTANCE;
            }
        }
    }
}
