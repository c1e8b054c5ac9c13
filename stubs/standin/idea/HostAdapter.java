/*
 * Stand-in for the IntelliJ IDEA host (not served; only its openapi 7.0.3 is): the adapter that
 * gives each plain stand-in of this folder the openapi type the plug-in reads it as. The openapi
 * types are wide interfaces and abstract classes of which the plug-in calls a few members: a call
 * goes to the stand-in's public method of the same name and parameter types, a member the
 * openapi class writes itself runs as written, and any other member refuses, naming itself.
 */
package standin.idea;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;

public final class HostAdapter {

    private static final Map<Object, Object> made = new IdentityHashMap<Object, Object>();

    private HostAdapter() {
    }

    /** The stand-in as the openapi type, one object a stand-in, so the plug-in's maps keep it. */
    public static <T> T as(Class<T> type, final Object standIn) {
        return as(type, standIn, new Class[0]);
    }

    /** The same, for an openapi class made through its constructor of those parameters. */
    public static synchronized <T> T as(Class<T> type, final Object standIn, Class<?>[] parameters, Object... arguments) {
        if (standIn == null) {
            return null;
        }
        Object adapted = made.get(standIn);
        if (adapted == null) {
            adapted = make(type, standIn, parameters, arguments);
            made.put(standIn, adapted);
        }
        return type.cast(adapted);
    }

    private static Object make(Class<?> type, final Object standIn, Class<?>[] parameters, Object[] arguments) {
        ProxyFactory factory = new ProxyFactory();
        if (type.isInterface()) {
            factory.setInterfaces(new Class[] { type });
        } else {
            factory.setSuperclass(type);
        }
        // a language registers itself by its class: one made through a constructor gets a class of its own
        factory.setUseCache(parameters.length == 0);
        MethodHandler handler = (self, method, proceed, args) -> {
            Method own = method.getDeclaringClass() == Object.class ? null : find(standIn, method);
            if (own != null) {
                return call(own, standIn, args);
            }
            if (proceed == null || Modifier.isAbstract(method.getModifiers())) {
                if (method.getName().equals("toString")) {
                    return standIn.toString();
                }
                throw refusal(standIn, method);
            }
            return proceed.invoke(self, args);
        };
        try {
            return factory.create(parameters, arguments, handler);
        } catch (Exception e) {
            throw new IllegalStateException("no stand-in for " + type.getName(), e);
        }
    }

    private static Method find(Object standIn, Method method) {
        try {
            return standIn.getClass().getMethod(method.getName(), method.getParameterTypes());
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Object call(Method own, Object standIn, Object[] args) throws Throwable {
        try {
            own.setAccessible(true);
            return own.invoke(standIn, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static UnsupportedOperationException refusal(Object standIn, Method method) {
        return new UnsupportedOperationException("the IDE host stand-in " + standIn.getClass().getSimpleName()
                + " has no " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
