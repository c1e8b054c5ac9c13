package v.registry;

import app.util.Logger;

/** 
 * Registry reader that returns a default value instead of throwing.
 */
public class SafeRegistryReader {

    /**
     * Get a DWORD (long) value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromClassesRoot(String[] keys, String valueName) {
        // -1 stays in place if the call throws, which matches RegistryReader's own not-found
        // result, so callers see one sentinel for every failure.
        long res = -1;
        try {
            res = RegistryReader.getLongFromClassesRoot(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a DWORD (long) value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromCurrentUser(String[] keys, String valueName) {
        long res = -1;
        try {
            res = RegistryReader.getLongFromCurrentUser(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a DWORD (long) value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromLocalMachine(String[] keys, String valueName) {
        long res = -1;
        try {
            res = RegistryReader.getLongFromLocalMachine(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a DWORD (long) value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromUsers(String[] keys, String valueName) {
        long res = -1;
        try {
            res = RegistryReader.getLongFromUsers(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a DWORD (long) value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromCurrentConfig(String[] keys, String valueName) {
        long res = -1;
        try {
            res = RegistryReader.getLongFromCurrentConfig(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value or null if item is not found
     */
    public static String getStringFromClassesRoot(String[] keys, String valueName) {
        // null is returned both on failure and when the value is absent or is not a string.
        String res = null;
        try {
            res = RegistryReader.getStringFromClassesRoot(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value or null if item is not found
     */
    public static String getStringFromCurrentUser(String[] keys, String valueName) {
        String res = null;
        try {
            res = RegistryReader.getStringFromCurrentUser(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value or null if item is not found
     */
    public static String getStringFromLocalMachine(String[] keys, String valueName) {
        String res = null;
        try {
            res = RegistryReader.getStringFromLocalMachine(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value or null if item is not found
     */
    public static String getStringFromUsers(String[] keys, String valueName) {
        String res = null;
        try {
            res = RegistryReader.getStringFromUsers(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value or null if item is not found
     */
    public static String getStringFromCurrentConfig(String[] keys, String valueName) {
        String res = null;
        try {
            res = RegistryReader.getStringFromCurrentConfig(keys, valueName);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasClassesRootKey(String[] keys) {
        // false is returned both on failure and when any path segment is missing.
        boolean res = false;
        try {
            res = RegistryReader.hasClassesRootKey(keys);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasCurrentUserKey(String[] keys) {
        boolean res = false;
        try {
            res = RegistryReader.hasCurrentUserKey(keys);
        } catch (Throwable ex) {
        }
        return res;
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasLocalMachineKey(String[] keys) {
        boolean res = false;
        try {
            res = RegistryReader.hasLocalMachineKey(keys);
        } catch (Throwable ex) {
            Logger.error("No JNI Library 8");
        }
        return res;
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasUsersKey(String[] keys) {
        boolean res = false;
        try {
            res = RegistryReader.hasUsersKey(keys);
        } catch (Throwable ex) {
            Logger.error("No JNI Library 9");
        }
        return res;
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasCurrentConfigKey(String[] keys) {
        boolean res = false;
        try {
            res = RegistryReader.hasCurrentConfigKey(keys);
        } catch (Throwable ex) {
            Logger.error("No JNI Library 10");
        }
        return res;
    }
}
