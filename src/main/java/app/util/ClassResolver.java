package app.util;

import java.util.HashMap;
import java.util.Map;

import app2.ClassNameRegistry;

/**
 * A table of class names, filled by the generated tables of app2 (a shape class with the class of
 * its popup menu), that resolves a class to the class its name is paired with.
 */
public class ClassResolver implements ClassNameRegistry {

    private final Map<String, String> classNames = new HashMap<String, String>();

    public void putClassName(String typeName, String className) {
        classNames.put(typeName, className);
    }

    /**
     * The class paired with type, or with the nearest of its superclasses that has a pair; null
     * where none has one or the paired class can't be loaded.
     */
    public Class resolve(Class type) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            String name = classNames.get(c.getName());
            if (name != null) {
                try {
                    return Class.forName(name);
                } catch (ClassNotFoundException ex) {
                    return null;
                }
            }
        }
        return null;
    }
}
