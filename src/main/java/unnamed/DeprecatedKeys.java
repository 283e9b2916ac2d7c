/*
 * Five shared IdentifierName constants, built once at class load from the strings message,
 * replaceWith, level, expression and imports; the abstract class only holds them.
 */
package unnamed;

public abstract class DeprecatedKeys {
    public static final IdentifierName messageKey = IdentifierName.identifier("message");
    public static final IdentifierName replaceWithKey = IdentifierName.identifier("replaceWith");
    public static final IdentifierName levelKey = IdentifierName.identifier("level");
    public static final IdentifierName expressionKey = IdentifierName.identifier("expression");

    public static final IdentifierName importsKey = IdentifierName.identifier("imports");
}
