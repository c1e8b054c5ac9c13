package com.jniwrapper.win32.registry;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the Windows registry key of the JNIWrapper library, which no package registry
 * serves. It answers from a settings file of its own instead of the registry: a properties file
 * named by the system property "registry.file" (default "registry.properties" in the working
 * folder). Each line names a value by its root, its key path and its name, joined by '/', for
 * example
 *     LOCAL_MACHINE/SOFTWARE/Microsoft/Visio/Version=11.0
 *     CURRENT_USER/Software/Sample/Count=dword:3
 * A key exists when some value lies at or below it. "dword:" values read as Long, others as String.
 */
public class RegistryKey {

    public static final RegistryKey CLASSES_ROOT = new RegistryKey("CLASSES_ROOT");
    public static final RegistryKey CURRENT_USER = new RegistryKey("CURRENT_USER");
    public static final RegistryKey LOCAL_MACHINE = new RegistryKey("LOCAL_MACHINE");
    public static final RegistryKey USERS = new RegistryKey("USERS");
    public static final RegistryKey CURRENT_CONFIG = new RegistryKey("CURRENT_CONFIG");

    private final String path;

    private RegistryKey(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public boolean exists(String subKey) {
        String prefix = path + "/" + subKey + "/";
        for (Object name : settings().keySet()) {
            if (name.toString().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public RegistryKey openSubKey(String subKey) {
        return new RegistryKey(path + "/" + subKey);
    }

    /** Releases the key; this stand-in reads a file and holds no handle. */
    public void close() {
    }

    /** The values that lie directly in this key. */
    public RegistryKeyValues values() {
        return new RegistryKeyValues(this);
    }

    static Properties settings() {
        Properties settings = new Properties();
        File file = new File(System.getProperty("registry.file", "registry.properties"));
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            } catch (IOException e) {
                // an unreadable file holds no keys
            }
        }
        return settings;
    }
}
