/*
 * Loads Swing icons by resource path through the shared ResourceLoader2 and offers constants for
 * the image paths the client uses.
 */
package app.client.comm;

import javax.swing.ImageIcon;

import app.util.Logger;
import app.util.ResourceLoader2;

public class IconLoader {
	public static final String CONNECT_SERVER_ICON = "images/connectServer.gif";
	public static final String DELETE_ICON = "images/Delete.gif";
	public static final String EXIT_ICON = "images/Exit.gif";
	public static final String HELP_ICON = "images/Help.gif";
	public static final String IMPORT_ICON = "images/Import.gif";
	public static final String PLAY_ICON = "images/Play.gif";
	public static final String PROPERTY_ICON = "images/Property.gif";
	public static final String SAVE_ICON = "images/Save.gif";
	public static final String STOP_ICON = "images/Stop.gif";
	public static final String ADD_ICON_16 = "images/Add16.gif";
	public static final String DELETE_ICON_16 = "images/Delete16.gif";
	public static final String EDIT_ICON_16 = "images/Edit16.gif";

	/**
	 * Private so the class is used only through its static members.
	 */
	private IconLoader() {

	}

	/**
	 * Any exception from the loader is logged and turned into a null return, so callers must
	 * handle a missing icon.
	 */
	public static final ImageIcon loadIcon(String iconSpec) {
		try {
			return ResourceLoader2.getInstance().getIcon(iconSpec);
		} catch (Exception e) {
			Logger.error(e);
		}
		
		return null;
	}
}
