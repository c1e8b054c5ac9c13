package app.checkout;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.util.Logger;

/**
 * Keeps the teamwork connection settings in the user's settings file (an XML properties file):
 * each text, number and switch setting under its property name. Both the server settings of the
 * teamwork controller and the connection settings of the teamwork client are kept this way.
 */
public class ConnectionSettingsStore {

    public void save(ConnectionSettings settings, String path) {
        write(settings, path);
    }

    public void save(app.vcs.model.ConnectionSettings settings, String path) {
        write(settings, path);
    }

    /** Settings the file does not hold keep their values; a missing file leaves all of them. */
    public void load(ConnectionSettings settings, String path) {
        read(settings, path);
    }

    public void load(app.vcs.model.ConnectionSettings settings, String path) {
        read(settings, path);
    }

    private void write(Object settings, String path) {
        Properties values = new Properties();
        try {
            for (PropertyDescriptor property : properties(settings)) {
                Object value = property.getReadMethod().invoke(settings);
                if (value != null) {
                    values.setProperty(property.getName(), value.toString());
                }
            }
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            try {
                values.storeToXML(out, "teamwork connection settings");
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    private void read(Object settings, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        Properties values = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                values.loadFromXML(in);
            } finally {
                in.close();
            }
            for (PropertyDescriptor property : properties(settings)) {
                String value = values.getProperty(property.getName());
                if (value != null) {
                    Class<?> type = property.getPropertyType();
                    Object typed = type == String.class ? value
                            : type == int.class ? (Object) Integer.valueOf(value) : Boolean.valueOf(value);
                    property.getWriteMethod().invoke(settings, typed);
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    /** The readable and writable text, number and switch settings. */
    private static java.util.List<PropertyDescriptor> properties(Object settings) throws Exception {
        BeanInfo info = Introspector.getBeanInfo(settings.getClass(), Object.class);
        java.util.List<PropertyDescriptor> result = new java.util.ArrayList<PropertyDescriptor>();
        for (PropertyDescriptor property : info.getPropertyDescriptors()) {
            Class<?> type = property.getPropertyType();
            if (property.getReadMethod() != null && property.getWriteMethod() != null
                    && (type == String.class || type == int.class || type == boolean.class)) {
                result.add(property);
            }
        }
        return result;
    }
}
