package app.connection;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import app.dbsettings.DatabaseSettings;
import app.project.Project2;
import app.util3.PathVariables;

/**
 * Opens the JDBC connection of a database setting: the driver class is loaded from the setting's
 * driver files (paths relative to the project file or starting with a path variable), and the
 * connection is made to its URL with its user name and password.
 */
public final class ConnectionFactory {

    private ConnectionFactory() {
    }

    /**
     * The file that the paths of the project's settings are relative to: the project file. The
     * generators name it in several ways; the names share one body.
     */
    public static File resolveProjectRoot(Project2 project) {
        return project == null ? null : project.getProjectFile();
    }

    public static File resolveConnectionInfo(Project2 project) {
        return resolveProjectRoot(project);
    }

    public static File forProject(Project2 project) {
        return resolveProjectRoot(project);
    }

    public static File projectFolder(Project2 project) {
        return resolveProjectRoot(project);
    }

    /**
     * Connects to the setting's database. The driver files are separated by the path separator or
     * ';'; with none, the driver is looked up on the program's own class path.
     */
    public static Connection openConnection(DatabaseSettings settings, File projectFile) throws ClassNotFoundException, SQLException {
        ClassLoader loader = driverLoader(settings.getDriverFiles(), projectFile);
        Driver driver;
        try {
            driver = (Driver) Class.forName(settings.getDriverClass(), true, loader).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw e;
        } catch (ReflectiveOperationException e) {
            throw new SQLException("Cannot create the driver " + settings.getDriverClass() + ": " + e.getMessage(), e);
        }
        Properties info = new Properties();
        // The setting keeps the user name under schema and the password under catalog.
        if (settings.getSchema() != null) {
            info.put("user", settings.getSchema());
        }
        if (settings.getCatalog() != null) {
            info.put("password", settings.getCatalog());
        }
        String url = settings.getConnectionUrl();
        Connection connection = driver.connect(url, info);
        if (connection == null) {
            throw new SQLException("The driver " + settings.getDriverClass() + " does not accept the URL " + url);
        }
        return connection;
    }

    private static ClassLoader driverLoader(String driverFiles, File projectFile) {
        ClassLoader parent = ConnectionFactory.class.getClassLoader();
        if (driverFiles == null || driverFiles.trim().length() == 0) {
            return parent;
        }
        List<URL> urls = new ArrayList<URL>();
        StringTokenizer tokens = new StringTokenizer(driverFiles, File.pathSeparator + ";");
        while (tokens.hasMoreTokens()) {
            String path = PathVariables.expandPath(tokens.nextToken().trim(), projectFile, true);
            File file = new File(path);
            if (!file.isAbsolute() && projectFile != null && projectFile.getParentFile() != null) {
                file = new File(projectFile.getParentFile(), path);
            }
            try {
                urls.add(file.toURI().toURL());
            } catch (MalformedURLException e) {
                // A path that makes no URL adds nothing to the class path.
            }
        }
        return new URLClassLoader(urls.toArray(new URL[urls.size()]), parent);
    }

    public static File toFile(Project2 project) {
        return resolveProjectRoot(project);
    }

    public static File resolve(Project2 project) {
        return resolveProjectRoot(project);
    }
}
