/*
 * String constants naming the installation list and single-installation tags.
 */
package app.selector;

public class InstallationTags {
	
	public static final String INSTALLATIONS_TAG = "Installations";
	
	public static final String INSTALLATION_TAG = "Installation";
}
