/*
 * Holds one shared OpenIdClient, built with argument 4, for static access.
 */
package unnamed;

public abstract class Defaults {
    public static final OpenIdClient INSTANCE = new OpenIdClient(4);
}
