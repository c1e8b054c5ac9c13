/*
 * Thin wrappers over Java reflection that log failures and return null, or -1 for int fields,
 * instead of throwing; docking handlers inherit them.
 */
package ui.docking;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import app.util.Logger;

public class ReflectionHelper {

    public Class loadClass(String name) {
        // Only Exception is caught, so errors such as ExceptionInInitializerError still propagate.
        try {
            return Class.forName(name);
        }
        catch (Exception e) {
            Logger.warn("Get class by name failed " + name);
            return null;
        }
    }

    public Object createInstance(String name) {
        Object instance = null;
        try {
            // Needs an accessible no-argument constructor; otherwise the failure is logged and
            // null is returned.
            instance = Class.forName(name).newInstance();
        }
        catch (Exception ex) {
            Logger.error(ex);
        }
        return instance;
    }

    public Object instantiate(Constructor ctor, Object[] args) {
        Object instance = null;
        try {
            instance = ctor.newInstance(args);
        }
        catch (Exception ex) {
            Logger.error(ex);
        }
        return instance;
    }

    public Object invokeMethod(Object instance, String name, Class[] types, Object[] args) {
        Object result = null;
        try {
            // getMethod finds public methods only; a null result can mean either a failure or a
            // void method.
            Method m = instance.getClass().getMethod(name, types);
            result = m.invoke(instance, args);
        }
        catch (Exception ex) {
            Logger.error(ex);
        }
        return result;
    }

    public Object getFieldValue(Object instance, String name) {
        // Called outside the try, so a null instance throws NullPointerException here.
        Class cls = instance.getClass();
        try {
            return cls.getField(name).get(instance);
        }
        catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public int getFieldInt(Object instance, String name) {
        Class cls = instance.getClass();
        try {
            return cls.getField(name).getInt(instance);
        }
        catch (Exception e) {
            Logger.error(e);
            // A failure cannot be told apart from a field that really holds -1.
            return -1;
        }
    }

    public Class getArrayClass(String className) {
        return arrayClassOf(className, 1);
    }

    public Class arrayClassOf(String compType, int iDimensions) {
        try {
            // iDimensions is used as the array length: ("java.lang.String", 3) builds a String[3]
            // and returns String[].class.
            return Array.newInstance(Class.forName(compType), iDimensions).getClass();
        }
        catch (Exception ex) {
            Logger.error(ex);
            return null;
        }
    }

    public Object[] newObjectArray(String className, int length) {
        try {
            // Every element of the new array starts as null.
            return (Object[])Array.newInstance(Class.forName(className), length);
        }
        catch (Exception ex) {
            Logger.error(ex);
            return null;
        }
    }
}
