/*
 * A final subclass of BaseComponent that adds no members or behaviour.
 */
package unnamed;

public final class EmptyBaseSubclass extends BaseComponent {}
