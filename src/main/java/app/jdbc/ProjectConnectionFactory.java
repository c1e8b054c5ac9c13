/*
 * Opens JDBC connections for a project by handing its fixed GeneratorSettings and the given
 * project to ConnectionCloser.openConnection. It holds no other state, so each connect call simply
 * delegates again.
 */
package app.jdbc;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;

import app.connection.ConnectionCloser;
import app.dbsettings.GeneratorSettings;
import app.project.Project2;

public class ProjectConnectionFactory implements ConnectionFactory {
    private final GeneratorSettings settings;
    public ProjectConnectionFactory(GeneratorSettings settings) {
       this.settings=settings;
    }
    public Connection connect(
        Project2 projectSettings) throws MalformedURLException,
                                 InstantiationException, IllegalAccessException,
                                 ClassNotFoundException, SQLException {
        // Exceptions from ConnectionCloser propagate; DatabaseConnection catches them and stores
        // them as lastError.
        return ConnectionCloser.openConnection(settings,projectSettings);
    }
}
