/*
 * Gathers static wrappers around Android resource-loading calls. They query an SDK extension
 * version, create an empty ResourcesLoader, open a ResourcesProvider from a compiled resource
 * table descriptor, and create an in-memory file descriptor named for such a table. Each method
 * forwards exactly one platform call and lets its exceptions propagate.
 */
package unnamed;

import android.content.res.loader.ResourcesLoader;
import android.content.res.loader.ResourcesProvider;
import android.os.ParcelFileDescriptor;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class ResourcesLoaderUtils {

    // int SdkExtensions.getExtensionVersion(int)
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    // Intentionally empty.
    public static void doNothing() {}

    // new ResourcesLoader()
    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }

    // ResourcesProvider ResourcesProvider.loadFromTable(fd, null)
    public static ResourcesProvider loadResourcesProvider(ParcelFileDescriptor pfd) throws IOException {
        return ResourcesProvider.loadFromTable(pfd, null);
    }

    // FileDescriptor Os.memfd_create("temp.arsc", 0)
    public static FileDescriptor createTempArscDescriptor() throws ErrnoException {
        return Os.memfd_create("temp.arsc", 0);
    }

}
