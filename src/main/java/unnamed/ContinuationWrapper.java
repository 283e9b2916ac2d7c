/*
 * State object for one paused call of AppMmkvStore.fetchCurrentUser. That method keeps its
 * progress in label and result, and resuming routes straight back into it with this same object.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationImpl2 {

    public Object result;
    public int label;
    public final AppMmkvStore owner;

    public ContinuationWrapper(AppMmkvStore owner,
                               ContinuationImpl2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        // 保存挂起函数恢复时的返回值
        this.result = p0;
        // 置符号位，标记为恢复调用
        this.label |= Integer.MIN_VALUE;
        // 重新进入宿主类的挂起方法
        return owner.fetchCurrentUser(this);
    }
}
