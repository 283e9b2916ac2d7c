/*
 * Holds one shared instance of itself and one SingletonHelper, both created at class load.
 */
package unnamed;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    public static final SingletonHelper helper = new SingletonHelper();
}
