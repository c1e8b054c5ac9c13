package app.jdbc;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;

import app.project.Project2;

/**
 * Opens a JDBC connection for project settings; each call may return a new connection.
 */
public interface ConnectionFactory {
    public Connection connect(
        Project2 projectSettings) throws MalformedURLException,
                                 InstantiationException, IllegalAccessException,
                                 ClassNotFoundException, SQLException;
}
