/*
 * Subclasses DriverWrapper, passing the given JDBC Driver to it unchanged.
 */
package app.jdbc;

import java.sql.Driver;

import org.orm.ertodb.DriverWrapper;

public class WrappedDriver extends DriverWrapper {
    public WrappedDriver(Driver driver) {
        super(driver);
    }
}
