/*
 * Holds one shared NameOptions built from five fixed short key names, created once when the class
 * loads.
 */
package unnamed;

public abstract class ObjectKeys {

    public static final NameOptions FIELD_NAMES = NameOptions.of("nm", "c", "o", "tr", "hd");
}
