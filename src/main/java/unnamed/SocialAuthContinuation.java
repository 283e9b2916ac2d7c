/*
 * Holds the suspended state of AppMmkvStore.socialLogin, including the pending auth result.
 */
package unnamed;

import com.lanbevik.base.social.SocialAuthResult;

public final class SocialAuthContinuation extends ContinuationImpl2 {
    public SocialAuthResult authResult;
    public Object result;
    public final AppMmkvStore this$0;
    public int label;
    public AppMmkvStore repository;

    public SocialAuthContinuation(AppMmkvStore appMmkvStore, ContinuationImpl2 continuation) {
        super(continuation);
        this.this$0 = appMmkvStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is how socialLogin tells a resumption from a fresh call;
        // null goes in as the argument because socialLogin resumes from this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.socialLogin(null, this);
    }
}
