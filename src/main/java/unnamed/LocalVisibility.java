/*
 * Provides one shared NamedVisibility instance named local, built with a false flag.
 */
package unnamed;

public final class LocalVisibility extends NamedVisibility {
    public LocalVisibility(String str, boolean z) {
        super(str, z);
    }

    public static final LocalVisibility LOCAL = new LocalVisibility("local", false);
}
