package com.jniwrapper.win32.registry;

import java.util.Properties;

/**
 * Stand-in for the value list of a registry key of the JNIWrapper library; the values come from
 * the settings file that RegistryKey reads.
 */
public class RegistryKeyValues {

    private static final String DWORD = "dword:";

    private final RegistryKey key;

    public RegistryKeyValues(RegistryKey key) {
        this.key = key;
    }

    /**
     * The named value: a Long for a "dword:" value, else the String; null where the key lacks it.
     */
    public Object get(String name) {
        Properties settings = RegistryKey.settings();
        String value = settings.getProperty(key.getPath() + "/" + name);
        if (value != null && value.startsWith(DWORD)) {
            return Long.valueOf(value.substring(DWORD.length()).trim());
        }
        return value;
    }

    /**
     * A value of another kind than text or number.
     */
    public static class RegistryValueEntry {
    }
}
