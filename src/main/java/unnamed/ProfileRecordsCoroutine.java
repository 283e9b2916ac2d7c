/*
 * One-shot suspend block that sets a ProfileRecordListViewModel's profile record type: variant 0
 * picks browse history and any other variant picks likes. invoke clones the block with create for
 * the given continuation and calls invokeSuspend on the copy directly, so the body runs once per
 * invoke without suspending. The body hands setProfile a ToastCallback built from the captured
 * context.
 */
package unnamed;

import android.content.Context;

import com.lanbevik.pindou.success.ui.ProfileRecordListViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ProfileRecordsCoroutine extends SuspendBlock implements Function1 {
    public final int variant;
    public final ProfileRecordListViewModel $detailViewModel;
    public final Context $context;

    public ProfileRecordsCoroutine(ProfileRecordListViewModel profileRecordListViewModel, Context context, Continuation continuation, int variant) {
        // Arity 1: the block takes only a continuation.
        super(1, continuation);
        this.variant = variant;
        this.$detailViewModel = profileRecordListViewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unitValue = UnitValue.INSTANCE;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                ((ProfileRecordsCoroutine) create(continuation)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((ProfileRecordsCoroutine) create(continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Continuation create(Continuation continuation) {
        int i = this.variant;
        Context context = this.$context;
        ProfileRecordListViewModel profileRecordListViewModel = this.$detailViewModel;
        switch (i) {
            case 0:
                return new ProfileRecordsCoroutine(profileRecordListViewModel, context, continuation, 0);
            default:
                // Any variant other than 0 becomes 1 in the copy.
                return new ProfileRecordsCoroutine(profileRecordListViewModel, context, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Unit unitValue = UnitValue.INSTANCE;
        Context context = this.$context;
        ProfileRecordListViewModel profileRecordListViewModel = this.$detailViewModel;
        switch (i) {
            case 0:
                // Rethrows if the resume value carries a failure, before any work is done.
                ResultUtils.throwOnFailure(obj);
                // This branch passes 6 to ToastCallback; the likes branch passes 7.
                ToastCallback toastCallback = new ToastCallback(context, 6);
                profileRecordListViewModel.setProfile(ProfileRecordType.BrowseHistory, toastCallback);
                return unitValue;
            default:
                ResultUtils.throwOnFailure(obj);
                ToastCallback toastCallback2 = new ToastCallback(context, 7);
                profileRecordListViewModel.setProfile(ProfileRecordType.Likes, toastCallback2);
                return unitValue;
        }
    }
}
