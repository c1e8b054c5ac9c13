package v.registry;

import com.jniwrapper.win32.registry.RegistryKey;
import com.jniwrapper.win32.registry.RegistryKeyValues;

/**
 * Static helpers that walk a registry path from one of the five root hives and read a single
 * value; a missing key or value gives -1 for longs and null for strings rather than an exception.
 */
class RegistryReader {

    /**
     * Get a DWORD (long) value from the registry
     *
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromClassesRoot(String[] keys, String valueName) {
        // Returns -1 when the key path or the value is missing, or when the value is not a DWORD.
        return readLongValue(openKey(RegistryKey.CLASSES_ROOT, keys), valueName);
    }

    /**
     * Get a DWORD (long) value from the registry
     *
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromCurrentUser(String[] keys, String valueName) {
        return readLongValue(openKey(RegistryKey.CURRENT_USER, keys), valueName);
    }

    /**
     * Get a DWORD (long) value from the registry
     *
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromLocalMachine(String[] keys, String valueName) {
        return readLongValue(openKey(RegistryKey.LOCAL_MACHINE, keys), valueName);
    }

    /**
     * Get a DWORD (long) value from the registry
     *
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromUsers(String[] keys, String valueName) {
        return readLongValue(openKey(RegistryKey.USERS, keys), valueName);
    }

    /**
     * Get a DWORD (long) value from the registry
     *
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return long value
     */
    public static long getLongFromCurrentConfig(String[] keys, String valueName) {
        return readLongValue(openKey(RegistryKey.CURRENT_CONFIG, keys), valueName);
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value
     */
    public static String getStringFromClassesRoot(String[] keys, String valueName) {
        // Returns null when the key path or the value is missing.
        return readStringValue(openKey(RegistryKey.CLASSES_ROOT, keys), valueName);
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value
     */
    public static String getStringFromCurrentUser(String[] keys, String valueName) {
        return readStringValue(openKey(RegistryKey.CURRENT_USER, keys), valueName);
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value
     */
    public static String getStringFromLocalMachine(String[] keys, String valueName) {
        return readStringValue(openKey(RegistryKey.LOCAL_MACHINE, keys), valueName);
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value
     */
    public static String getStringFromUsers(String[] keys, String valueName) {
        return readStringValue(openKey(RegistryKey.USERS, keys), valueName);
    }

    /**
     * Get a String value from the registry
     * 
     * @param keys registry folder names ( for example: "A", "B", "C" ).
     * @param valueName name of value
     * @return string value
     */
    public static String getStringFromCurrentConfig(String[] keys, String valueName) {
        return readStringValue(openKey(RegistryKey.CURRENT_CONFIG, keys), valueName);
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasClassesRootKey(String[] keys) {
        // True only for a non-empty path whose every segment exists under the root.
        return closeIfOpen(openKey(RegistryKey.CLASSES_ROOT, keys));
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasCurrentUserKey(String[] keys) {
        return closeIfOpen(openKey(RegistryKey.CURRENT_USER, keys));
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasLocalMachineKey(String[] keys) {
        return closeIfOpen(openKey(RegistryKey.LOCAL_MACHINE, keys));
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasUsersKey(String[] keys) {
        return closeIfOpen(openKey(RegistryKey.USERS, keys));
    }

    /**
     * Helper - check if the given key path exists
     * 
     * @param keys key path
     * @return true if key exists
     */
    public static boolean hasCurrentConfigKey(String[] keys) {
        return closeIfOpen(openKey(RegistryKey.CURRENT_CONFIG, keys));
    }

    private static boolean closeIfOpen(RegistryKey key) {
        if (key == null) {
            return false;
        }
        key.close();
        return true;
    }

    private static String readStringValue(RegistryKey key, String value) {
        if (key != null) {
            RegistryKeyValues values = new RegistryKeyValues(key);
            Object res = values.get(value);
            key.close();
            if (res instanceof String) {
                return (String) res;
            }
        }
        // Any value that is not a String, such as a Long for a DWORD value, gives null.
        return null;
    }

    private static long readLongValue(RegistryKey key, String value) {
        if (key != null) {
            RegistryKeyValues values = new RegistryKeyValues(key);
            Object res = values.get(value);
            key.close();
            if (res instanceof Long) {
                return ((Long) res).longValue();
            }
        }
        // -1 means the key is missing, the value is missing or the value is not a Long; a stored
        // DWORD of -1 cannot be told apart from these cases.
        return -1;
    }

    /**
     * Opens each name in turn below root and returns the deepest key, or null if any segment is
     * absent. A null or empty path returns null rather than root, so the hasXxxKey methods report
     * false for an empty path.
     */
    private static RegistryKey openKey(RegistryKey root, String[] keys) {
        if (keys != null && keys.length > 0) {

            RegistryKey key = root;
            // The loop stops at the first missing segment because key becomes null, so with path
            // "A", "B", "C" and no "B", "C" is never looked up.
            for (int i = 0, n = keys.length; i < n && key != null; i++) {
                RegistryKey next = key.exists(keys[i]) ? key.openSubKey(keys[i]) : null;
                // Each intermediate key is closed once replaced; only the final key
                // is handed back to the caller.
                if (key != root) {
                    key.close();
                }
                key = next;
            }
            if (key != null) {
                return key;
            }
        }
        return null;
    }
}
