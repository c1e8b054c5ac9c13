package app.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import resources.OnlineHelpCatalog;
import resources.OnlineHelpIndex;

/**
 * The program's folders: the user's folder (the system property app.user.home, else user.home),
 * where the program keeps its settings, data and log, and the installation folder (the system
 * property app.home, else the working folder), which holds bin/ and lib/. The index of the help
 * files obtained is kept in the user's folder; the help catalog is fetched from the address that the
 * system property app.help.catalog.url gives. Callers use one
 * operation under several names; each name hands on to one body.
 */
public class AppPaths {

	/** The installation's folder of programs, ending with a separator. */
	public static final String binDir = new File(getHome(), "bin").getPath() + File.separator;

	/** The folder of the Windows programs, the same as binDir. */
	public static final String windowsDir = binDir;

	private AppPaths() {
	}

	/** The folder the program is installed in. */
	public static File getHome() {
		return new File(System.getProperty("app.home", System.getProperty("user.dir")));
	}

	/** The user's folder, where the program keeps its settings and log. */
	public static File getUserHome() {
		return new File(System.getProperty("app.user.home", System.getProperty("user.home")));
	}

	/** A file in the user's folder, or in the installation folder where inUserFolder is false. */
	public static File getFile(String name, boolean inUserFolder) {
		File dir = inUserFolder ? getUserHome() : getHome();
		return name == null ? dir : new File(dir, name);
	}

	/** A file in the user's folder; null gives the folder itself. */
	public static File getFile(String name) {
		return getFile(name, true);
	}

	public static File getUserFile(String name) {
		return getFile(name);
	}

	public static File resolveFile(String name) {
		return getFile(name);
	}

	public static File findFile(String name, boolean inUserFolder) {
		return getFile(name, inUserFolder);
	}

	/** The absolute path of a file in the user's folder. */
	public static String getPath(String name) {
		return getFile(name).getAbsolutePath();
	}

	public static String resolve(String name) {
		return getPath(name);
	}

	public static String userPath(String name) {
		return getPath(name);
	}

	/** A folder in the user's folder, made where it is missing; null gives the user's folder. */
	public static File getDirectory(String name) {
		File dir = getFile(name);
		dir.mkdirs();
		return dir;
	}

	public static File getDir(String name) {
		return getDirectory(name);
	}

	public static File getFolder(String name) {
		return getDirectory(name);
	}

	public static File resolveDir(String name) {
		return getDirectory(name);
	}

	public static File resolveDirectory(String name) {
		return getDirectory(name);
	}

	public static File getUserDirectory(String name) {
		return getDirectory(name);
	}

	/**
	 * Sends the program's HTTP and HTTPS connections through the proxy, signing in with the user
	 * and password where a user is given; a blank host turns the proxy off.
	 */
	public static void applyProxySettings(String host, int port, final String user, final char[] password) {
		String[] schemes = { "http", "https" };
		for (String scheme : schemes) {
			if (host == null || host.trim().length() == 0) {
				System.clearProperty(scheme + ".proxyHost");
				System.clearProperty(scheme + ".proxyPort");
			} else {
				System.setProperty(scheme + ".proxyHost", host.trim());
				System.setProperty(scheme + ".proxyPort", String.valueOf(port));
			}
		}
		Authenticator.setDefault(user == null || user.length() == 0 ? null : new Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return getRequestorType() == RequestorType.PROXY
						? new PasswordAuthentication(user, password != null ? password : new char[0]) : null;
			}
		});
	}

	/** The index of the help files obtained, read from help-index.txt in the user's folder. */
	public static OnlineHelpIndex getHelpIndex() {
		return new OnlineHelpIndex(getFile("help-index.txt"));
	}

	public static void saveHelpIndex(OnlineHelpIndex index) {
		try {
			index.save();
		} catch (IOException e) {
			Logger.error("Cannot save the help index", e);
		}
	}

	/**
	 * Fetches the catalog of the help files for the help version from the address in the system
	 * property app.help.catalog.url, through the proxy where a host is given. Gives null where no
	 * address is set or the catalog cannot be had.
	 */
	public static OnlineHelpCatalog createHelpCatalog(String version, String proxyHost, int proxyPort,
			final String proxyUser, final char[] proxyPassword) {
		String address = System.getProperty("app.help.catalog.url");
		if (address == null || address.trim().length() == 0)
			return null;
		try {
			URL url = new URL(address.trim() + (address.indexOf('?') < 0 ? "?" : "&") + "version="
					+ URLEncoder.encode(version, "UTF-8"));
			HttpURLConnection connection;
			if (proxyHost != null && proxyHost.trim().length() > 0) {
				connection = (HttpURLConnection) url.openConnection(
						new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost.trim(), proxyPort)));
				if (proxyUser != null && proxyUser.length() > 0)
					connection.setAuthenticator(new Authenticator() {
						@Override
						protected PasswordAuthentication getPasswordAuthentication() {
							return new PasswordAuthentication(proxyUser, proxyPassword != null ? proxyPassword : new char[0]);
						}
					});
			} else {
				connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
			}
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Logger.warn("Help catalog " + url + " answered " + connection.getResponseCode());
					return null;
				}
				try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
					return new OnlineHelpCatalog(reader);
				}
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Logger.warn("Cannot fetch the help catalog from " + address, e);
			return null;
		}
	}
}
