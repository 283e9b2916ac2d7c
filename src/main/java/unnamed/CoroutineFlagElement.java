/*
 * Coroutine context element that holds a mutable boolean flag; the caller supplies its key, and
 * Key is one shared instance.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineFlagElement extends AbstractCoroutineContextElement {

   public static final FlagElementKey Key = new FlagElementKey();
   public boolean active;

   public CoroutineFlagElement(CoroutineContext.Key key) {
      super(key);
   }
}
