/*
 * Applies an incoming CropState to crop-editing Compose state. It uses a fixed-aspect flag, a
 * scale, a MutableState holding a list and a MutableIntState index, all captured at construction.
 * Mode 0, which the four-argument constructor always sets, replaces the list entry at the current
 * index with a box from CropImageScreenKt.centerCropBox and writes a new list back. Every other
 * mode passes the same captured values and the CropState to CropImageScreenKt.addCropStep, and
 * invoke always returns Unit.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CropStateUpdater extends FunctionReferenceBase implements Function1 {
    public final boolean fixedAspect;
    public final MutableIntState indexState;
    public final float scale;
    public final MutableState stateHolder;
    /**
     * Selects invoke's branch. The five-argument constructor stores whatever it receives,
     * including 0, and values 1, 2 and any others behave alike.
     */
    public final int mode;

    public CropStateUpdater(boolean fixedAspect,
                            float scale,
                            MutableState stateHolder,
                            MutableIntState indexState,
                            int mode) {
        // Arity 1 plus a name and descriptor are handed to FunctionReferenceBase; invoke does not
        // consult them.
        super(1,
                MathUtils.class,
                "updateState",
                "CropImageScreen$updateState(ZFLandroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableIntState;Lcom/lanbevik/pindou/success/ui/CropEditState;)V",
                0);
        this.mode = mode;
        switch (mode) {
            case 2:
                this.fixedAspect = fixedAspect;
                this.scale = scale;
                this.stateHolder = stateHolder;
                this.indexState = indexState;
                return;
            default:
                this.fixedAspect = fixedAspect;
                this.scale = scale;
                this.stateHolder = stateHolder;
                this.indexState = indexState;
                return;
        }
    }

    public CropStateUpdater(MutableState stateHolder,
                            boolean fixedAspect,
                            float scale,
                            MutableIntState indexState) {
        super(1,
                MathUtils.class,
                "replaceCurrentState",
                "CropImageScreen$replaceCurrentState(Landroidx/compose/runtime/MutableState;ZFLandroidx/compose/runtime/MutableIntState;Lcom/lanbevik/pindou/success/ui/CropEditState;)V",
                0);
        this.mode = 0;
        this.stateHolder = stateHolder;
        this.fixedAspect = fixedAspect;
        this.scale = scale;
        this.indexState = indexState;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = UnitValue.INSTANCE;
        MutableIntState indexState = this.indexState;
        MutableState stateHolder = this.stateHolder;
        float scale = this.scale;
        boolean fixedAspect = this.fixedAspect;
        switch (mode) {
            case 0:
                CropState cropState = (CropState) obj;
                // getClass rejects a null CropState with a NullPointerException before any state
                // is touched.
                cropState.getClass();
                // A mutable copy is edited and written back, so the state receives a new list
                // object rather than an in-place change. Example: [a, b, c] with index 1 becomes
                // [a, centered box, c]; an index outside the list makes ArrayList.set throw.
                ArrayList arrayList = ListUtils.toMutableArrayList((List) stateHolder.getValue());
                arrayList.set(
                        indexState.getIntValue(),
                        CropImageScreenKt.centerCropBox(scale, cropState, fixedAspect)
                );
                stateHolder.setValue(arrayList);
                return unit;
            // Every non-zero mode forwards the captured flag, scale, list state, index state and
            // the incoming CropState to addCropStep.
            case 1:
                CropState cropState2 = (CropState) obj;
                cropState2.getClass();
                CropImageScreenKt.addCropStep(
                        fixedAspect,
                        scale,
                        stateHolder,
                        indexState,
                        cropState2
                );
                return unit;
            default:
                CropState cropState3 = (CropState) obj;
                cropState3.getClass();
                CropImageScreenKt.addCropStep(
                        fixedAspect,
                        scale,
                        stateHolder,
                        indexState,
                        cropState3
                );
                return unit;
        }
    }
}
