/*
 * Lists the three variance positions a type parameter or projection can take: none, in and out.
 */
package unnamed;

public enum Variance {

   INVARIANT,
   IN,
   OUT
}
