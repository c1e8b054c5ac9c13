/*
 * Holds five database connection settings, four strings and one flag, each with a key used both
 * for change events and for its XML child element. Setters record the old value, assign the new
 * one, and pass both to firePropertyChange. writeTo stores each value in a child's value
 * attribute, and readFrom restores the values by key, assigning fields directly so that no change
 * events are raised.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * Preferences for Database.
 */
public class DatabasePreferences extends XmlBoundBean {
	/**
	 * These key strings name both the property in change calls and the XML child element, so they
	 * must stay stable for previously written data to load.
	 */
	public static final String PROJECT_PATH_KEY = "ProjectPath"; // String
	public static final String USE_PERSONAL_KEY = "UsePersonal"; // boolean
	public static final String CONNECTION_URL_KEY = "ConnectionURL"; // String
	public static final String USER_KEY = "User"; // String
	public static final String PASSWORD_KEY = "Password"; // String

	/**
	 * DatabasePreferences defaults.
	 */
	private String projectPath = "";
	private boolean usePersonal = false;
	private String connectionUrl = "";
	private String user = "";
	private String password = "";


	/**
	 * Property Setter.
	 */
	public void setProjectPath(String projectPath) {
		// String setters do no null check or trimming, so a null argument is stored and passed to
		// firePropertyChange as the new value.
		String oldProjectPath = this.projectPath;
		this.projectPath = projectPath;
		firePropertyChange(PROJECT_PATH_KEY, oldProjectPath, projectPath);
	}

	/**
	 * Property Getter.
	 */
	public String getProjectPath() {
		return this.projectPath;
	}

	/**
	 * Property Setter.
	 */
	public void setUsePersonal(boolean usePersonal) {
		// The flag is boxed with Boolean.valueOf for the change call; it starts false.
		boolean oldUsePersonal = this.usePersonal;
		this.usePersonal = usePersonal;
		firePropertyChange(USE_PERSONAL_KEY, Boolean.valueOf(oldUsePersonal), Boolean.valueOf(usePersonal));
	}

	/**
	 * Property Getter.
	 */
	public boolean getUsePersonal() {
		return this.usePersonal;
	}

	/**
	 * Property Setter.
	 */
	public void setConnectionUrl(String connectionUrl) {
		// The URL is stored exactly as given; nothing in this class parses or checks it.
		String oldConnectionUrl = this.connectionUrl;
		this.connectionUrl = connectionUrl;
		firePropertyChange(CONNECTION_URL_KEY, oldConnectionUrl, connectionUrl);
	}

	/**
	 * Property Getter.
	 */
	public String getConnectionUrl() {
		return this.connectionUrl;
	}

	/**
	 * Property Setter.
	 */
	public void setUser(String user) {
		String oldUser = this.user;
		this.user = user;
		firePropertyChange(USER_KEY, oldUser, user);
	}

	/**
	 * Property Getter.
	 */
	public String getUser() {
		return this.user;
	}

	/**
	 * Property Setter.
	 */
	public void setPassword(String password) {
		String oldPassword = this.password;
		this.password = password;
		firePropertyChange(PASSWORD_KEY, oldPassword, password);
	}

	/**
	 * Property Getter.
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Write to the XML element.
	 */
	@Override
	public void writeTo(XmlElement elem) {
		{
			// The four strings are written with setStringAttribute and the flag with
			// setBooleanAttribute, each under its own child.
			String projectPath = this.projectPath;
			elem.addChild(PROJECT_PATH_KEY).setStringAttribute("value", projectPath);
		}
		{
			boolean usePersonal = this.usePersonal;
			elem.addChild(USE_PERSONAL_KEY).setBooleanAttribute("value", usePersonal);
		}
		{
			String connectionUrl = this.connectionUrl;
			elem.addChild(CONNECTION_URL_KEY).setStringAttribute("value", connectionUrl);
		}
		{
			String user = this.user;
			elem.addChild(USER_KEY).setStringAttribute("value", user);
		}
		{
			String password = this.password;
			elem.addChild(PASSWORD_KEY).setStringAttribute("value", password);
		}
	}

	/**
	 * Read from the XML element.
	 */
	@Override
	public void readFrom(XmlElement elem) {
		{
			// A missing child keeps the current string. When the child exists, the current value
			// is passed as the fallback argument of getStringAttribute.
			String projectPath = this.projectPath;
			XmlElement e = elem.getChild(PROJECT_PATH_KEY, 0);
			if (e != null) {
				projectPath = e.getStringAttribute("value", this.projectPath);
			}
			this.projectPath = projectPath;
		}
		{
			// The flag is read the same way through getBooleanAttribute.
			boolean usePersonal = this.usePersonal;
			XmlElement e = elem.getChild(USE_PERSONAL_KEY, 0);
			if (e != null) {
				usePersonal = e.getBooleanAttribute("value", this.usePersonal);
			}
			this.usePersonal = usePersonal;
		}
		{
			String connectionUrl = this.connectionUrl;
			XmlElement e = elem.getChild(CONNECTION_URL_KEY, 0);
			if (e != null) {
				connectionUrl = e.getStringAttribute("value", this.connectionUrl);
			}
			this.connectionUrl = connectionUrl;
		}
		{
			String user = this.user;
			XmlElement e = elem.getChild(USER_KEY, 0);
			if (e != null) {
				user = e.getStringAttribute("value", this.user);
			}
			this.user = user;
		}
		{
			// Like the other four settings, the password is assigned directly, so no setter runs
			// during loading.
			String password = this.password;
			XmlElement e = elem.getChild(PASSWORD_KEY, 0);
			if (e != null) {
				password = e.getStringAttribute("value", this.password);
			}
			this.password = password;
		}
	}

}
