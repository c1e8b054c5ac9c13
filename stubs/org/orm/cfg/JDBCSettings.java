/*
 * Stand-in for the ORM runtime's JDBCSettings (org.orm.cfg), which no registry serves: only the
 * members this project calls. It keeps one connection setting for each database code, made on
 * first use, and saves them all as an XML properties file.
 */
package org.orm.cfg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class JDBCSettings {

    private final Map<Integer, JDBCConnectionSetting> settings = new TreeMap<Integer, JDBCConnectionSetting>();

    /** The setting of the database with this code, made empty on first use. */
    public JDBCConnectionSetting getDefaultJDBCConnectionSetting(int code) {
        JDBCConnectionSetting setting = settings.get(code);
        if (setting == null) {
            setting = new JDBCConnectionSetting();
            settings.put(code, setting);
        }
        return setting;
    }

    /**
     * Writes every setting as entries "CODE.name" of an XML properties file at path, making its
     * folder first; unset values are left out. A write that fails throws UncheckedIOException.
     */
    public void save(String path) {
        Properties props = new Properties();
        for (Map.Entry<Integer, JDBCConnectionSetting> e : settings.entrySet()) {
            JDBCConnectionSetting s = e.getValue();
            String p = e.getKey() + ".";
            put(props, p + "driver", s.getDriver());
            put(props, p + "driverClass", s.getDriverClass());
            put(props, p + "driverFiles", s.getDriverFiles());
            put(props, p + "dialect", s.getDialect());
            put(props, p + "url", s.getConnectionURL());
            put(props, p + "host", s.getHostName());
            put(props, p + "port", s.getPortNo());
            put(props, p + "database", s.getDatabaseName());
            put(props, p + "server", s.getServerName());
            put(props, p + "service", s.getServiceName());
            put(props, p + "user", s.getUserName());
            put(props, p + "password", s.getPassword());
            put(props, p + "selectForm", String.valueOf(s.isSelectForm()));
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            props.storeToXML(out, "JDBC connection settings");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void put(Properties props, String key, String value) {
        if (value != null) {
            props.setProperty(key, value);
        }
    }
}
