/*
 * Wraps Java reflection calls so that most failures are logged through Logger and come back as
 * null or -1 instead of an exception. RestartDialogBase chains these helpers: load a class, find a
 * one-argument constructor, build the object, then call methods by name. A null from one step
 * makes the later steps log and return null as well, instead of stopping the chain.
 */
package app.dialog4;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.util.Logger;

public class ReflectionUtil {
    /**
     * Scans public constructors only and keeps the last one-parameter match; a null param matches
     * none, because isInstance(null) is false.
     */
    public static Constructor findConstructor(Class originalClass, Object param) {
        Constructor constructor = null;
        try {
            Constructor[] constructors = originalClass.getConstructors();
            for (Constructor cs : constructors) {
                Class[] types = cs.getParameterTypes();
                if (types != null && types.length == 1) {

                    if (types[0].isInstance(param)) {
                        constructor = cs;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return constructor;
    }

    /**
     * Catching Throwable makes linkage and initializer errors also count as absent.
     */
    public static boolean isClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            Logger.logMessage("isClassExist...not");
            return false;

        }
    }

    public Class loadClass(String className) {
        Class returnclass = null;

        try {
            // Only Exception is caught, so Errors such as NoClassDefFoundError propagate; a
            // missing class gives null.
            returnclass = Class.forName(className);
        } catch (Exception e) {
            Logger.logMessage("Get class by name failed " + className);
        }

        return returnclass;
    }

    public Object newInstanceOf(String className) {
        Object returnObject = null;
        Class c = null;
        try {
            c = Class.forName(className);
            // Needs an accessible no-argument constructor, or null is returned.
            returnObject = c.newInstance();

        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnObject;
    }

    public Object invokeConstructor(Constructor constructor, Object[] args) {
        Object returnObject = null;
        try {
            returnObject = constructor.newInstance(args);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnObject;
    }

    /**
     * Invokes a public method looked up by name and exact parameter types.
     */
    public Object invokeMethod(Object object, String methodName, Class[] args, Object[] params) {
        Object returnObject = null;
        try {
            // getMethod matches public methods, inherited ones included, by exact parameter types:
            // JComponent.class finds a method declared with JComponent, not one declared with
            // JLabel. A null result means either a void method or a failure.
            Method method = object.getClass().getMethod(methodName, args);
            returnObject = method.invoke(object, params);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnObject;
    }

    public Object getFieldValue(Object object, String fieldName) {
        Object returnValue = null;
        Class objectClass = object.getClass();
        try {
            Field field = objectClass.getField(fieldName);
            returnValue = field.get(object);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnValue;
    }

    public int getFieldInt(Object object, String fieldName) {
        // -1 is also the failure value, so a field that really holds -1 looks like a failure.
        int returnValue = -1;
        Class objectClass = object.getClass();
        try {
            Field field = objectClass.getField(fieldName);
            returnValue = field.getInt(object);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnValue;
    }

    public Class getSingleArrayClass(String componentType) {
        return getArrayClass(componentType, 1);
    }

    public Class getArrayClass(String componentType, int length) {
        Class returnClass = null;
        try {
            // The array exists only to read its class, so length does not matter:
            // "java.lang.String" with length 1 or 5 gives String[].class.
            Object arrayInstance = Array.newInstance(Class.forName(componentType), length);
            returnClass = arrayInstance.getClass();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return returnClass;
    }

    public Object[] newObjectArray(String classType, int length) {
        Object[] retArray = null;
        try {
            // forName cannot resolve primitive names such as "int", and a negative length throws;
            // both log and return null.
            retArray = (Object[]) Array.newInstance(Class.forName(classType), length);
        } catch (Exception e) {
            Logger.logException(e);
        }
        return retArray;
    }


}
