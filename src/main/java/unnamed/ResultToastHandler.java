/*
 * Function1 that always hides a dialog by setting the captured state to false and then acts by
 * kind. Kind 0 shows a throwable's message as a toast. Every other kind opens the given short
 * video app.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ResultToastHandler implements Function1 {
    public final int kind;
    public final Context $context;
    public final MutableState $showQuotaLimitDialog$delegate;

    public ResultToastHandler(Context $context, MutableState $showQuotaLimitDialog$delegate, int i) {
        this.kind = i;
        this.$context = $context;
        this.$showQuotaLimitDialog$delegate = $showQuotaLimitDialog$delegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object event) {
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) event;
                // A null argument throws NullPointerException here, before the dialog state is
                // changed.
                error.getClass();
                Context context = this.$context;
                MutableState dialogState = this.$showQuotaLimitDialog$delegate;
                dialogState.setValue(false);
                String message = error.getMessage();
                // A null message is shown as an empty string; duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, message == null ? "" : message, 0).show();
                return UnitValue.INSTANCE;
            // Kind 1 and the default branch do the same thing.
            case 1:
                ShortVideoApp listEvent = (ShortVideoApp) event;
                listEvent.getClass();
                Context context2 = this.$context;
                MutableState dialogState2 = this.$showQuotaLimitDialog$delegate;
                dialogState2.setValue(false);
                FreeMembershipScreenKt.openShortVideoApp(context2, listEvent);
                return UnitValue.INSTANCE;
            default:
                ShortVideoApp listEvent2 = (ShortVideoApp) event;
                listEvent2.getClass();
                Context context3 = this.$context;
                MutableState dialogState3 = this.$showQuotaLimitDialog$delegate;
                dialogState3.setValue(false);
                FreeMembershipScreenKt.openShortVideoApp(context3, listEvent2);
                return UnitValue.INSTANCE;
        }
    }
}
