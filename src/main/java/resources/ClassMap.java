package resources;

import java.util.HashMap;

/**
 * Maps a class to another class, such as a value class to the undo class that handles it.
 */
public class ClassMap
{
    private final HashMap<Class, Class> map = new HashMap<Class, Class>();

    public void put(Class key, Class value)
    {
        map.put(key, value);
    }

    /**
     * Only the class itself is looked up, not its superclasses; null when it has no entry.
     */
    public Class get(Class key)
    {
        return map.get(key);
    }
}
