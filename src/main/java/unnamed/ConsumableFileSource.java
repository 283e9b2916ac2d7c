/*
 * Returns the root file from step on the first call only, then null on every later call, tracked
 * by the consumed flag.
 */
package unnamed;

import java.io.File;

public final class ConsumableFileSource extends FileWalkState {
    public boolean consumed;

    public ConsumableFileSource(File f) {
        super(f);
    }

    @Override
    public final File step() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return root;
    }
}
