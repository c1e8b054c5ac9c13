package app.connect;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.dbsettings.DatabaseDriver;
import app.dbsettings.DatabaseSettings;

/**
 * Loads a JDBC driver from the jar files that a database's settings name.
 */
public class DriverLoader {

	/**
	 * Creates the driver from the jars of the class path and the driver files (each a list of paths
	 * separated by ';' or the platform's path separator). The driver is either the name of a known
	 * database driver, such as "MySQL (Connector/J Driver)", or a driver class name.
	 */
	public static Object loadDriver(String classPath, String driver, String driverFiles)
			throws MalformedURLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		List<URL> urls = new ArrayList<URL>();
		addJars(urls, classPath);
		addJars(urls, driverFiles);
		DatabaseDriver known = (DatabaseDriver) new DatabaseSettings().getDialects().get(driver);
		String className = known == null ? driver : known.getDriverClass();
		ClassLoader loader = new ChildFirstClassLoader(urls.toArray(new URL[urls.size()]), DriverLoader.class.getClassLoader());
		return Class.forName(className, true, loader).newInstance();
	}

	private static void addJars(List<URL> urls, String paths) throws MalformedURLException {
		if (paths == null) {
			return;
		}
		for (String path : paths.split("[;" + File.pathSeparator + "]")) {
			URL url = new File(path.trim()).toURI().toURL();
			if (path.trim().length() > 0 && !urls.contains(url)) {
				urls.add(url);
			}
		}
	}
}
