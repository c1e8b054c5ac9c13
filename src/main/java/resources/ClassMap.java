package resources;

import java.util.HashMap;

import app2.ClassNameRegistry;

/**
 * Maps a class to another class, such as a value class to the undo class that handles it. Entries
 * may also be registered by name (a model type or a class name mapped to a class name); the class
 * named is loaded when first asked for, and a name that names no class of the application maps to
 * nothing.
 */
public class ClassMap implements ClassNameRegistry
{
    private final HashMap<Class, Class> map = new HashMap<Class, Class>();

    private final HashMap<String, String> names = new HashMap<String, String>();

    public void put(Class key, Class value)
    {
        map.put(key, value);
    }

    public void putClassName(String key, String className)
    {
        names.put(key, className);
    }

    /**
     * Only the class itself is looked up, not its superclasses; then its name among the entries
     * registered by name; null when it has neither.
     */
    public Class get(Class key)
    {
        Class value = map.get(key);
        return value != null || key == null ? value : get(key.getName());
    }

    /** The class registered under the name (a model type or class name), or null. */
    public Class get(String key)
    {
        String className = names.get(key);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }
}
