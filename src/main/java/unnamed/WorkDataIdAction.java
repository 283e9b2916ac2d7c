/*
 * Zero-argument action that, when invoked, passes the stored WorkData's id to a one-argument
 * callback and returns Unit.
 */
package unnamed;

import com.lanbevik.pindou.success.network.WorkData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WorkDataIdAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final WorkData workData;

    public WorkDataIdAction(Function1 callback, WorkData workData, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.workData = workData;
    }

    @Override
    public final Object invoke() {
        Function1 callback = this.callback;
        WorkData workData = this.workData;
        // Case 0 and every other caseIndex pass the same id, so the index does not change the
        // outcome.
        switch (this.caseIndex) {
            case 0:
                callback.invoke(workData.getId());
                break;
            default:
                callback.invoke(workData.getId());
                break;
        }
        return UnitValue.INSTANCE;
    }
}
