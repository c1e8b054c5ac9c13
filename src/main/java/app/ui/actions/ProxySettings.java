/*
 * Holds a proxy enabled flag plus host, port, user and password strings, all empty by default. It
 * loads them from resources.ProxySettings through fromSettings and pushes them into JVM system
 * properties and onto a URLConnection. applyAuthentication reloads the settings on every call.
 * When the proxy is enabled, it sets the system properties, installs a ProxyAuthenticator as the
 * JVM-wide default, and adds a Basic Proxy-Authorization header to the given connection.
 */
package app.ui.actions;

import java.net.Authenticator;
import java.net.URLConnection;

import license.codec.Base64Codec;

public class ProxySettings {

	private boolean enabled = false;

	private String host = "";

	private String port = "";

	private String user = "";

	private String password = "";

	/**
	 * The private constructor means instances come only from fromSettings.
	 */
	private ProxySettings(){}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setHost(final String host) {
		this.host = host;
	}

	public String getHost() {
		return host;
	}

	public void setPort(final String port) {
		this.port = port;
	}

	public String getPort() {
		return port;
	}

	public void setUser(final String user) {
		this.user = user;
	}

	public String getUser() {
		return user;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Returns true only for strings that parse to an int above zero. "0" and "-5" give false, and
	 * null, non-numeric or overflowing input such as "3000000000" throws inside the try and also
	 * gives false.
	 */
	public static boolean isPositiveInteger(final String str) {
		try {
			return Integer.parseInt(str) > 0;
		} catch (Exception e) {}
		return false;
	}

	public static void applyToSystem(final ProxySettings settings) {
		// Null or disabled settings overwrite every proxy property with an empty string rather
		// than removing it.
		if (settings == null || !settings.isEnabled()) {
			System.getProperties().put("proxySet", String.valueOf(false));
			System.getProperties().put("proxyHost", "");
			System.getProperties().put("proxyPort", "");
			System.getProperties().put("proxyUser", "");
			System.getProperties().put("proxyPassword", "");
		} else {
			System.getProperties().put("proxySet", String.valueOf(true));
			// Null fields are written as empty strings because Properties, a Hashtable, rejects
			// null values.
			System.getProperties().put("proxyHost", settings.getHost() == null ? "" : settings.getHost());
			System.getProperties().put("proxyPort", settings.getPort() == null ? "" : settings.getPort());
			System.getProperties().put("proxyUser", settings.getUser() == null ? "" : settings.getUser());
			System.getProperties().put("proxyPassword", settings.getPassword() == null ? "" : settings.getPassword());
		}
	}

	public static ProxySettings fromSettings() {
		final ProxySettings result = new ProxySettings();
		final resources.ProxySettings settings = resources.ProxySettings.getInstance();
		result.setEnabled(settings.isEnabled());
		result.setHost(settings.getHost());
		// String.valueOf turns the source port into text, for example 8080 into "8080".
		result.setPort(String.valueOf(settings.getPort()));
		result.setUser(settings.getUser());
		result.setPassword(settings.getPassword());
		return result;
	}

	public static void applyAuthentication(final URLConnection connection) {
		final ProxySettings settings = ProxySettings.fromSettings();
		if (settings.isEnabled()) {
			ProxySettings.applyToSystem(settings);
			// setDefault replaces the authenticator for the whole JVM, not only for this
			// connection.
			Authenticator.setDefault(new ProxyAuthenticator(settings.getUser(), settings.getPassword()));
			final String value = settings.getUser() + ":" + settings.getPassword();
			// The header carries the encoded "user:password" string, built from the bytes of the
			// platform default charset.
			final String basicAuthentication = Base64Codec.encode(value.getBytes());
			connection.setRequestProperty("Proxy-Authorization", "Basic " + basicAuthentication);
		}
	}
}
