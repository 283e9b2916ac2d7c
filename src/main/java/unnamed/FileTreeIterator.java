/*
 * Walks one level of a directory, yielding the root itself and then its direct children in
 * listFiles order, without descending into subdirectories. Between calls it keeps rootVisited, the
 * lazily listed children array and the next index.
 */
package unnamed;

import java.io.File;

public final class FileTreeIterator extends FileIterator {
    public boolean rootVisited;
    public File[] children;
    public int index;

    public FileTreeIterator(File rootDir) {
        super(rootDir);
    }

    // Returns the root first, then each of its direct children, then null.
    @Override
    public final File computeNext() {
        if (!this.rootVisited) {
            this.rootVisited = true;
            return this.root;
        }
        File[] fileArr = this.children;
        if (fileArr != null && this.index >= fileArr.length) {
            return null;
        }
        // listFiles runs on the second call. A null result, for a root that is not a directory or
        // cannot be read, ends this call but leaves children null, so the next call lists again.
        // An empty array is stored, so later calls stop at the length check.
        if (fileArr == null) {
            File[] listFiles = this.root.listFiles();
            this.children = listFiles;
            if (listFiles == null || listFiles.length == 0) {
                return null;
            }
        }
        File[] fileArr2 = this.children;
        int i = this.index;
        this.index = i + 1;
        return fileArr2[i];
    }
}
