/*
 * String constants naming the installation directory and id keys.
 */
package app.selector;

public class InstallationKeys {
	
	public static final String INSTALLATION_DIR_KEY = "installationDir";
	
	public static final String ID_KEY = "id";
}
