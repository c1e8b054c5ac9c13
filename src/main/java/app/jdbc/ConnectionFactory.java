package app.jdbc;

import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.project.Project2;

/**
 * Opens a JDBC connection for project settings; each call may return a new connection.
 */
public interface ConnectionFactory {
    public Connection connect(
        Project2 projectSettings) throws MalformedURLException,
                                 InstantiationException, IllegalAccessException,
                                 ClassNotFoundException, SQLException;

    /**
     * Opens a connection of these database settings for the project: they stand as the template
     * writer of generator settings (Java version 5), which ProjectConnectionFactory opens.
     */
    static Connection getConnection(DatabaseSettings settings, Project2 project) throws MalformedURLException,
                                 InstantiationException, IllegalAccessException,
                                 ClassNotFoundException, SQLException {
        GeneratorSettings generator = new GeneratorSettings();
        generator.setJavaVersion(5);
        generator.setTemplateWriter(settings);
        return new ProjectConnectionFactory(generator).connect(project);
    }

    /** The project a connection is opened for, as getConnection takes it. */
    static Project2 forProject(Project2 project) {
        return project;
    }
}
