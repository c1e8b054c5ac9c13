package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.util.Logger;

/**
 * Tells which text properties of a record hold element ids, from reference-types.properties
 * beside this class: "Type.property" names the property of one record type, "*.property" the
 * property of every type; the value is a ReferenceType. A property that is not listed is NONE.
 */
public class ReferenceTypeResolver {
    private static Properties table;

    private static synchronized Properties table() {
        if (table == null) {
            table = new Properties();
            InputStream in = ReferenceTypeResolver.class.getResourceAsStream("reference-types.properties");
            if (in != null) {
                try {
                    table.load(in);
                } catch (IOException e) {
                    Logger.error(e);
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        }
        return table;
    }

    /** What the property of the record type holds. */
    public ReferenceType forType(String type, String property) {
        String value = table().getProperty(type + "." + property);
        if (value == null) {
            value = table().getProperty("*." + property);
        }
        if (value == null) {
            return ReferenceType.NONE;
        }
        try {
            return ReferenceType.valueOf(value.trim());
        } catch (IllegalArgumentException e) {
            return ReferenceType.NONE;
        }
    }

    /** The record's model type, shape type and kind are all looked up as record types. */
    public ReferenceType forRevision(String revision, String property) {
        return forType(revision, property);
    }

    public ReferenceType forKind(String kind, String property) {
        return forType(kind, property);
    }

    public ReferenceType forVersion(String version, String property) {
        return forType(version, property);
    }
}
