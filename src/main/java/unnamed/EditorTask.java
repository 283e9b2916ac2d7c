/*
 * Zero-argument UI callbacks for five editor and profile actions, chosen by mode and fed by four
 * untyped fields that each branch casts back. Modes 0 to 2 come from the general constructor: 0
 * applies a picked bead color to the view model and two states, and 1 and 2 launch coroutine jobs
 * on the scope held in viewModel. The SavedWorkItem constructor gives mode 3, which builds a
 * square grid of color codes and loads it into the editor. The DraftEntity constructor gives mode
 * 4, which the default branch handles by selecting a draft and filling an empty title.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.beadplan.BeadPlanEntity;
import com.lanbevik.pindou.success.data.AppDao;
import com.lanbevik.pindou.success.data.BeadColor;
import com.lanbevik.pindou.success.data.DraftEntity;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class EditorTask implements Function0 {
    public final int mode;
    /**
     * Holds an EditorViewModel in modes 0 and 3, a CoroutineScope in modes 1 and 2, and a
     * DraftEntity in the default branch.
     */
    public final Object viewModel;
    public final Object second;
    public final Object third;
    /**
     * Holds a BeadColor, AppDao, WorkData or SavedWorkItem depending on mode, or in the default
     * branch the state that hides the draft sheet.
     */
    public final Object first;

    public EditorTask(SavedWorkItem first, EditorViewModel viewModel, Function0 second, Context third) {
        this.mode = 3;
        this.first = first;
        this.viewModel = viewModel;
        this.second = second;
        this.third = third;
    }

    public EditorTask(DraftEntity viewModel,
                      MutableState second,
                      MutableState third,
                      MutableState first) {
        this.mode = 4;
        this.viewModel = viewModel;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Takes its arguments in the order viewModel, first, second, third; every object must match
     * the casts of the branch that mode selects.
     */
    public EditorTask(Object viewModel, Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // 选中颜色
                EditorViewModel vm = (EditorViewModel) viewModel;
                BeadColor color = (BeadColor) first;

                vm.selectBeadColor(color);
                ((androidx.compose.runtime.MutableState) second).setValue(color.getCode());
                ((androidx.compose.runtime.MutableState) third).setValue(false);
                return UnitValue.INSTANCE;
            }

            case 1: {
                // 在协程中处理 BeadPlanEntity
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) viewModel;
                AppDao dao = (AppDao) first;
                BeadPlanEntity planEntity = (BeadPlanEntity) second;
                android.content.Context context = (android.content.Context) third;

                // Both optional launch arguments are null and the final 3 is passed as it is;
                // invoke returns the unit value without reading anything launch returns.
                CoroutineLauncher.launch(
                        coroutineScope,
                        null,
                        null,
                        new BeadPlanDeleteJob(dao, planEntity),
                        3
                );
                return UnitValue.INSTANCE;
            }

            case 2: {
                // 在协程中处理作品数据
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) viewModel;
                com.lanbevik.pindou.success.network.WorkData workData = (com.lanbevik.pindou.success.network.WorkData) first;
                com.lanbevik.pindou.success.ui.ProfileRecordListViewModel recordListVM = (com.lanbevik.pindou.success.ui.ProfileRecordListViewModel) second;
                android.content.Context context = (android.content.Context) third;

                CoroutineLauncher.launch(
                        coroutineScope,
                        null,
                        null,
                        new WorkUnlikeJob(context, workData, recordListVM),
                        3
                );
                return UnitValue.INSTANCE;
            }

            case 3: {
                // 从作品卡片一键导入到画板
                SavedWorkItem workCardItem = (SavedWorkItem) first;
                EditorViewModel editorViewModel = (EditorViewModel) viewModel;
                Function0 drawingKeepScrollState = (Function0) second;
                android.content.Context context = (android.content.Context) third;

                // For a grid size of 9 this gives 81 cells, a centre at 4 and a radius of 3. A
                // size of 0 gives an empty array, and the loops never run.
                int boardSize = workCardItem.getGridSize();
                int totalCells = boardSize * boardSize;
                String[] grid = new String[totalCells];
                for (int i = 0; i < totalCells; i++) {
                    grid[i] = "";
                }

                // Integer division: for size 2 the centre is 1 and the radius 0, so only cell
                // (1,1) passes the disc test, and it gets H01.
                int center = boardSize / 2;
                int radius = boardSize / 3;

                for (int y = 0; y < boardSize; y++) {
                    for (int x = 0; x < boardSize; x++) {
                        int dx = x - center;
                        int dy = y - center;
                        // Squared distances keep the disc test free of square roots: with radius
                        // 3, dx 2 and dy 2 give 8 and are inside, while dx 3 and dy 1 give 10 and
                        // stay empty.
                        if (dx * dx + dy * dy <= radius * radius) {
                            // The inner square has a half-width of radius / 3, so radius 3 marks
                            // the 3×3 block around the centre, and a radius below 3 shrinks it to
                            // the centre cell alone.
                            boolean insideDrawingField =
                                    Math.abs(dx) <= radius / 3 && Math.abs(dy) <= radius / 3;
                            if (insideDrawingField) {
                                // Row-major index: cell (x, y) sits at y * boardSize + x.
                                grid[y * boardSize + x] = "H01";
                            } else {
                                grid[y * boardSize + x] = workCardItem.getColorCode();
                            }
                        }
                    }
                }

                editorViewModel.initFromPixels(boardSize, boardSize, grid);
                drawingKeepScrollState.invoke();

                android.widget.Toast.makeText(
                        context,
                        "\u5df2\u4ece\u6d4f\u89c8\u5386\u53f2\u81ea\u52a8\u5bfc\u5165\u753b\u5e03 \u3010" + workCardItem.getTitle() + "\u3011\ud83c\udfae",
                        android.widget.Toast.LENGTH_LONG
                ).show();

                return UnitValue.INSTANCE;
            }

            default: {
                // 草稿点击回调
                DraftEntity draftEntity = (DraftEntity) viewModel;
                androidx.compose.runtime.MutableState selectedDraftState = (androidx.compose.runtime.MutableState) second;
                androidx.compose.runtime.MutableState workTitleState = (androidx.compose.runtime.MutableState) third;
                androidx.compose.runtime.MutableState showDraftBottomSheetState = (androidx.compose.runtime.MutableState) first;

                List presetTags = PublishWorkKt.presetTags;
                selectedDraftState.setValue(draftEntity);

                // Assumes the title state holds a String. A title already entered is kept, and the
                // draft's title is applied only when the current one is blank.
                String currentTitle = (String) workTitleState.getValue();
                if (StringUtils.isBlank(currentTitle)) {
                    workTitleState.setValue(draftEntity.getTitle());
                }

                showDraftBottomSheetState.setValue(false);

                return UnitValue.INSTANCE;
            }
        }
    }
}
