/*
 * Dispatches calls made on a dynamic proxy of an interface. Object methods run on the handler
 * itself and default interface methods go to a default-method invoker. Every other method gets a
 * per-method handler from a shared cache, built at most once, and then becomes a new call adapted
 * with the call's arguments. The cache holds either a finished handler or a lock object that marks
 * a build in progress.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyInvocationHandler implements InvocationHandler {
    public final MethodCache methodCache;
    public final Object[] emptyArgs = new Object[0];
    public final Class proxyInterface;

    public ProxyInvocationHandler(MethodCache m, Class cls) {
        this.methodCache = m;
        this.proxyInterface = cls;
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] array) throws Throwable {
        final Class<?> proxyInterface = this.proxyInterface;
        if (method.getDeclaringClass() == Object.class) {
            // Runs equals, hashCode and toString against this handler rather than the proxy.
            return method.invoke(this, array);
        }
        final Object[] emptyArgs;
        if (array != null) {
            emptyArgs = array;
        }
        else {
            emptyArgs = this.emptyArgs;
        }
        final DefaultMethodInvoker invoker = JvmDefaultMethods.invoker;
        if (invoker.isDefaultMethod(method)) {
            return invoker.invokeDefaultMethod(proxy, proxyInterface, method, emptyArgs);
        }
        ProxyMethodHandler methodHandler;
        // Loops until a finished handler is in the cache; a failed build by another thread sends
        // the caller around again.
        while (true) {
            final Object value = this.methodCache.cache.get(method);
            if (value instanceof ProxyMethodHandler) {
                methodHandler = (ProxyMethodHandler)value;
                break;
            }
            Object lock;
            if (value == null) {
                // Reserve the slot with a lock object while the handler is being created.
                final Object o = new Object();
                // The new lock is held during the build, so threads that find it in the cache
                // block below until the handler is stored or removed.
                synchronized (o) {
                    final Object putIfAbsent = this.methodCache.cache.putIfAbsent(method, o);
                    if (putIfAbsent == null) {
                        try {
                            methodHandler = ProxyMethodHandler.create(this.methodCache, proxyInterface, method);
                        }
                        catch (final Throwable t) {
                            // Clears the slot so waiting threads read null and retry instead of
                            // waiting forever.
                            this.methodCache.cache.remove(method);
                            throw t;
                        }
                        // Replaces the lock with the handler while still holding the lock, so
                        // waiters wake to a finished handler.
                        this.methodCache.cache.put(method, methodHandler);
                        break;
                    }
                    // Another thread reserved the slot first; wait on its lock instead.
                    lock = putIfAbsent;
                }
            }
            else {
                lock = value;
            }
            // Wait for the thread creating the handler, then retry if it failed.
            synchronized (lock) {
                final Object value2 = this.methodCache.cache.get(method);
                if (value2 != null) {
                    methodHandler = (ProxyMethodHandler)value2;
                    break;
                }
            }
        }
        final HttpServiceMethod httpServiceMethod = (HttpServiceMethod)methodHandler;
        // A new call object is built on each invocation, and the arguments go both into it and to
        // the adapter.
        return httpServiceMethod.adaptCall(new CallHandle(httpServiceMethod.retrofit, proxy, emptyArgs, httpServiceMethod.callFactory, httpServiceMethod.responseConverter), emptyArgs);
    }
}
