/*
 * Loads the checkout and user-management icons once, when the class is first initialized, and
 * exposes them as shared constants. Each icon is read through the ResourceLoader2 singleton from a
 * fixed path under twcIcons.
 */
package app.checkout;

import javax.swing.Icon;

import app.util.ResourceLoader2;

public class ProjectIcons {

	public static final Icon userIcon;
	public static final Icon addProjectIcon;
	public static final Icon addUserIcon;
	public static final Icon editUserIcon;
	public static final Icon editProjectIcon;
	public static final Icon removeProjectIcon;
	public static final Icon removeUserIcon;
	public static final Icon checkoutIcon;
	public static final Icon checkinIcon;
	public static final Icon checkUpdateIcon;
	public static final Icon exitIcon;
	
	static {
		// Every field is final and assigned only here, so all users share the same Icon instances
		// for the life of the class.
		ResourceLoader2 loader = ResourceLoader2.getInstance();
		userIcon = loader.loadIcon("twcIcons/user16.gif");
		editUserIcon = loader.loadIcon("twcIcons/editUser16.gif");
		editProjectIcon = loader.loadIcon("twcIcons/editProject16.gif");
		addProjectIcon = loader.loadIcon("twcIcons/addProject16.gif");
		addUserIcon = loader.loadIcon("twcIcons/addUser16.gif");
		removeUserIcon = loader.loadIcon("twcIcons/removeUser16.gif");
		removeProjectIcon = loader.loadIcon("twcIcons/removeProject16.gif");
		
		checkoutIcon = loader.loadIcon("twcIcons/checkout.gif");
		checkinIcon = loader.loadIcon("twcIcons/checkin.gif");
		checkUpdateIcon = loader.loadIcon("twcIcons/checkUpdate.gif");
		exitIcon = loader.loadIcon("twcIcons/exit.gif");
	}
	
}
