/*
 * Stand-in for the ORM runtime's dialect-to-database mapper (org.orm.ertodb.DialectDBTypeMapper),
 * which no registry serves: it answers the database type of a Hibernate dialect class from the
 * driver table the project's database settings keep.
 */
package org.orm.ertodb;

import java.util.Enumeration;
import java.util.Hashtable;

import app.dbsettings.DatabaseDriver;
import app.dbsettings.DatabaseSettings;

public final class DialectDBTypeMapper {

    private static final DialectDBTypeMapper INSTANCE = new DialectDBTypeMapper();

    private DialectDBTypeMapper() {
    }

    public static DialectDBTypeMapper instance() {
        return INSTANCE;
    }

    /** The database type (a DataType2 type bit) of the first driver listing the dialect; 0 for none. */
    public int getDBType(String dialect) {
        if (dialect == null) {
            return 0;
        }
        Hashtable drivers = new DatabaseSettings().getDialects();
        for (Enumeration keys = drivers.keys(); keys.hasMoreElements();) {
            DatabaseDriver driver = (DatabaseDriver) drivers.get(keys.nextElement());
            String[] dialects = driver.getDialects();
            for (int i = 0; dialects != null && i < dialects.length; i++) {
                if (dialect.equals(dialects[i])) {
                    return driver.getParameterTypes()[0];
                }
            }
        }
        return 0;
    }
}
