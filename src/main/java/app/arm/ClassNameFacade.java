/*
 * Each register call clears the registry first, so isRegistered holds only for the most recently
 * registered name.
 */
package app.arm;

public class ClassNameFacade
{
    private static ObjectList registry = new ObjectList();

    public static void register(String className)
    {
        registry.clear();
        registry.addItem(className);
    }

    public static boolean isRegistered(String className)
    {
        return registry.contains(className);
    }
}
