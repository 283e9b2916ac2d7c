/*
 * Routes each SoundPool load completion: a matching DragState in the shared ObjectRef gets its
 * loaded flag from the status, otherwise the sample ID and status are parked in shared IntRefs.
 */
package unnamed;

import android.media.SoundPool;
import android.util.Log;

import kotlin.jvm.internal.Ref;

/**
 * SoundPool 加载完成监听器。
 * 若 DragState 尚未创建或 soundId 不匹配，
 * 则将回调得到的 sampleId/status 暂存到外部引用中。
 */
public final class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {

    /**
     * Its element is the DragState or null and is read on every callback, so a state set later
     * applies to later callbacks.
     */
    public final Ref.ObjectRef soundRef;
    public final Ref.IntRef sampleIdRef;
    public final Ref.IntRef statusRef;

    public SoundPoolLoadListener(
            Ref.ObjectRef soundRef,
            Ref.IntRef sampleIdRef,
            Ref.IntRef statusRef
    ) {
        this.soundRef = soundRef;
        this.sampleIdRef = sampleIdRef;
        this.statusRef = statusRef;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int loadedSoundId, int status) {
        DragState drag = (DragState) soundRef.element;
        if (drag != null && loadedSoundId == drag.soundId) {
            // DragState 已创建且 soundId 匹配：直接标记加载完成
            drag.loaded = status == 0;
            if (status != 0) {
                Log.w("ImmersiveDotSound",
                        "SoundPool load failed: sampleId=" + loadedSoundId + " status=" + status);
            }
        } else {
            // DragState 尚未创建或 soundId 不匹配：暂存 sampleId/status
            sampleIdRef.element = loadedSoundId;
            // Each unmatched callback overwrites both values, so only the most recent one is kept.
            statusRef.element = status;
        }
    }
}
