/*
 * Continuation for ImmersiveSoundManager.selectSound: invokeSuspend stores the resumed result,
 * sets the top bit of label, and calls selectSound again with this continuation and null for its
 * two other arguments.
 */
package unnamed;

import android.content.Context;

public final class SuspendContinuation extends ContinuationImpl2 {
    public Object result;
    public final ImmersiveSoundManager owner;
    public int label;
    public SoundItem coroutine;
    public Context context;

    public SuspendContinuation(ImmersiveSoundManager owner, ContinuationImpl2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.selectSound(null, null, this);
    }
}
