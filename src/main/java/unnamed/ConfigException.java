/*
 * A checked exception that carries only a message and no cause.
 */
package unnamed;

public final class ConfigException extends Exception {
   private static final long serialVersionUID = 1L;

   public ConfigException(String message) {
      super(message);
   }
}
