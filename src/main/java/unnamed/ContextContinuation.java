/*
 * Suspension state for ImmersiveSoundManager.loadSounds: it keeps the locals that survive a
 * suspension and re-enters loadSounds with itself when resumed.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation extends ContinuationImpl2 {
    public Context context;
    public ImmersiveSoundManager manager;
    public Object result;
    public int label;
    public final ImmersiveSoundManager this$0;

    public ContextContinuation(ImmersiveSoundManager immersiveSoundManager, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = immersiveSoundManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which loadSounds reads to tell a resumption from a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadSounds(null, this);
    }
}
