/*
 * Calls a Java constructor by reflection with a fixed bound receiver placed before the caller's
 * arguments. The constructor hands the base class the constructor, its declaring class and its
 * generic parameter types. Each call first passes the arguments through ListFactory.checkArgs,
 * then builds a fresh array and calls newInstance with it.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.reflect.jvm.internal.calls.BoundCaller;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BoundConstructorCaller extends ReflectCallerBase implements BoundCaller {
   public final Object boundReceiver;

   public BoundConstructorCaller(Constructor constructor, Object boundReceiver) {
      super(constructor, constructor.getDeclaringClass(), null, constructor.getGenericParameterTypes());
      this.boundReceiver = boundReceiver;
   }

   @Nullable
   @Override
   public Object call(@NotNull Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
      // Throws NullPointerException right away on a null argument array, before any reflective
      // work.
      args.getClass();
      ListFactory.checkArgs(this, args);
      Constructor constructor = (Constructor)this.member;
      // The bound receiver goes first, followed by the call arguments
      ArgumentCollector collector = new ArgumentCollector(2);
      collector.add(this.boundReceiver);
      collector.addSpread(args);
      ArrayList list = collector.list;
      // For example, with receiver R and args [a, b], the constructor is called as newInstance(R,
      // a, b).
      return constructor.newInstance(list.toArray(new Object[list.size()]));
   }
}
