/*
 * A zero-argument callback that opens an export record's attachment through
 * ProfileScreensKt.openAttachment with the stored context. The 0 branch and the default branch do
 * the same thing, so the variant value does not change behavior.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedWidgetUpdate implements Function0 {
    public final int variant;
    public final Context context;
    public final ExportRecordItem tvChapter;

    public DelayedWidgetUpdate(Context context, ExportRecordItem exportRecordItem, int i) {
        this.variant = i;
        this.context = context;
        this.tvChapter = exportRecordItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = UnitValue.INSTANCE;
        ExportRecordItem exportRecordItem = this.tvChapter;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                ProfileScreensKt.openAttachment(context, exportRecordItem);
                // Every path returns Unit after the attachment call.
                return unit;
            default:
                ProfileScreensKt.openAttachment(context, exportRecordItem);
                return unit;
        }
    }
}
