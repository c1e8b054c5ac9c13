/*
 * Stand-in for the ORM runtime's JDBCSettings (org.orm.cfg), which no registry serves: only the
 * members this project calls. It keeps one connection setting for each database code, made on
 * first use, and saves them all as an XML properties file and reads them back.
 */
package org.orm.cfg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            save(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes every setting to the stream, as save(String) writes its file. */
    public void save(OutputStream out) throws IOException {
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
        props.storeToXML(out, "JDBC connection settings");
    }

    /** Reads the settings that save wrote, each into the setting of its database code; closes the stream. */
    public void load(InputStream in) throws IOException {
        Properties props = new Properties();
        try {
            props.loadFromXML(in);
        } finally {
            in.close();
        }
        for (String key : props.stringPropertyNames()) {
            int dot = key.indexOf('.');
            JDBCConnectionSetting s = getDefaultJDBCConnectionSetting(Integer.parseInt(key.substring(0, dot)));
            String name = key.substring(dot + 1);
            String value = props.getProperty(key);
            switch (name) {
                case "driver": s.setDriver(value); break;
                case "driverClass": s.setDriverClass(value); break;
                case "driverFiles": s.setDriverFiles(value); break;
                case "dialect": s.setDialect(value); break;
                case "url": s.setConnectionURL(value); break;
                case "host": s.setHostName(value); break;
                case "port": s.setPortNo(value); break;
                case "database": s.setDatabaseName(value); break;
                case "server": s.setServerName(value); break;
                case "service": s.setServiceName(value); break;
                case "user": s.setUserName(value); break;
                case "password": s.setPassword(value); break;
                case "selectForm": s.setSelectForm(Boolean.parseBoolean(value)); break;
                default: break;
            }
        }
    }

    private static void put(Properties props, String key, String value) {
        if (value != null) {
            props.setProperty(key, value);
        }
    }
}
