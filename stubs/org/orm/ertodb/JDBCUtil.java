/*
 * Stand-in for the ORM runtime's JDBC helper (org.orm.ertodb.JDBCUtil), which no registry serves:
 * it shuts embedded file databases down so their data is written out and their files released.
 */
package org.orm.ertodb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public final class JDBCUtil {

    private JDBCUtil() {
    }

    /** Asks an in-process HSQLDB database to shut down over the connection. */
    public static void shutdownHSQL(Connection connection) throws SQLException {
        Statement statement = connection.createStatement();
        try {
            statement.execute("SHUTDOWN");
        } finally {
            statement.close();
        }
    }

    /**
     * Shuts an embedded Derby database down; Derby answers a shutdown with an SQLException of state
     * 08006, which means it succeeded.
     */
    public static void shutdownDerby(String url, String user, String password) throws SQLException {
        int options = url.indexOf(';');
        String base = options == -1 ? url : url.substring(0, options);
        try {
            DriverManager.getConnection(base + ";shutdown=true", user, password).close();
        } catch (SQLException e) {
            if (!"08006".equals(e.getSQLState())) {
                throw e;
            }
        }
    }
}
