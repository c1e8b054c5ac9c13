package app.plugin;

import app.menuicons.MenuIcon;

/**
 * The icon of the Install Plugin menu item.
 */
public class InstallPluginAction extends MenuIcon {
}
