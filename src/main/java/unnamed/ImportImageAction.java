package unnamed;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ImportImageAction implements Function0 {
    public final int variant;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState<Boolean> visibleState;

    public ImportImageAction(ManagedActivityResultLauncher managedActivityResultLauncher, MutableState<Boolean> mutableState, MutableState<ImportMode> mutableState2, int i) {
        this.variant = i;
        this.launcher = managedActivityResultLauncher;
        this.visibleState = mutableState;
        this.importTypeState = mutableState2;
    }

    /**
     * Declared after the constructor but assigned there like the other fields, so its place in the
     * class has no effect.
     */
    public final MutableState<ImportMode> importTypeState;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ActivityResultLauncher activityResultLauncher = this.launcher;
        // The variant picks which import mode the image picker opens for
        switch (this.variant) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                // The mode is stored before launch, so it is already in state by the time the
                // launcher's result arrives.
                this.importTypeState.setValue(ImportMode.EditorImport);
                activityResultLauncher.launch("image/*");
                return UnitResult.INSTANCE;
            // Any variant other than 0, not only 1, selects PixelGridImport.
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.importTypeState.setValue(ImportMode.PixelGridImport);
                activityResultLauncher.launch("image/*");
                return UnitResult.INSTANCE;
        }
    }
}
