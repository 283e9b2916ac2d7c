/*
 * A zero-argument callback whose behaviour is fixed at construction by kind. Kind 0 builds a
 * square grid of colour codes from a work card, loads it into the editor, runs a follow-up
 * callback and shows a toast naming the source tab and the card title. Kind 1 launches a
 * WorkActionCoroutine in the given scope with the report data, the context and two import states,
 * and returns at once.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.lanbevik.pindou.success.network.ReportData;
import com.lanbevik.pindou.success.ui.EditorViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ImportCanvasAction implements Function0 {

    public final int kind;
    /**
     * What each slot holds depends on kind, and invoke casts the slots back without checks, so
     * each constructor and its invoke branch must agree.
     */
    public final Object this$0;
    public final Object this$1;
    public final Context this$2;

    public final Object this$3;

    public final Object this$4;

    public ImportCanvasAction(WorkCardItem workCardItem, EditorViewModel editorViewModel, Function0 function0, Context context, String str) {
        this.kind = 0;
        this.this$1 = workCardItem;
        this.this$0 = editorViewModel;
        this.this$3 = function0;
        this.this$2 = context;
        this.this$4 = str;
    }

    public ImportCanvasAction(Context context, MutableState mutableState, MutableState mutableState2, ReportData reportData, CoroutineScope coroutineScope) {
        this.kind = 1;
        this.this$1 = coroutineScope;
        this.this$0 = reportData;
        this.this$2 = context;
        this.this$3 = mutableState;
        this.this$4 = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                WorkCardItem pattern = (WorkCardItem) this.this$1;
                int gridSize = pattern.gridSize;
                // Cells that keep the empty string lie outside the disc.
                String[] codes = new String[gridSize * gridSize];
                for (int i = 0; i < gridSize * gridSize; i += 1) {
                    codes[i] = "";
                }
                int center = gridSize / 2;
                int middleRadius = gridSize / 3;
                for (int row = 0; row < gridSize; row += 1) {
                    for (int col = 0; col < gridSize; col += 1) {
                        // A cell is inside when its squared distance from the centre is at most
                        // middleRadius squared; for gridSize 9, center is 4 and middleRadius 3, so
                        // row 4, col 7 gives 9 <= 9 and is filled.
                        if ((col - center) * (col - center) + (row - center) * (row - center) <= middleRadius * middleRadius) {
                            // Inside the disc, a square of half-width middleRadius / 3 around the
                            // centre gets the fixed code H01; with middleRadius 3 that is the 3 by
                            // 3 block at rows and columns 3 to 5.
                            if (Math.abs(col - center) <= middleRadius / 3 && Math.abs(row - center) <= middleRadius / 3) {
                                // Row-major index, matching the width and height both passed as
                                // gridSize below.
                                codes[(row * gridSize) + col] = "H01";
                            } else {
                                codes[(row * gridSize) + col] = pattern.colorCode;
                            }
                        }
                    }
                }
                ((EditorViewModel) this.this$0).initFromPixels(gridSize, gridSize, codes);
                ((Function0) this.this$3).invoke();
                Context context = this.this$2;
                // Any tab key other than exactly "likes" falls back to the second label.
                String tabTitle = ((String) this.this$4).equals("likes") ? "点赞清单" : "我的收藏";
                Toast.makeText(context, "已从" + tabTitle + "自动导入画布 【" + pattern.title + "】🎮", Toast.LENGTH_LONG).show();
                return UnitValue.INSTANCE;
            default:
                CoroutineScope coroutineScope = (CoroutineScope) this.this$1;
                ReportData reportData = (ReportData) this.this$0;
                MutableState isImporting = (MutableState) this.this$3;
                MutableState importingPatternId = (MutableState) this.this$4;
                Context context2 = this.this$2;
                CoroutineLauncher.launch(coroutineScope, null, null, new WorkActionCoroutine(reportData, context2, coroutineScope, isImporting, importingPatternId, null, 5), 3);
                return UnitValue.INSTANCE;
        }
    }
}
