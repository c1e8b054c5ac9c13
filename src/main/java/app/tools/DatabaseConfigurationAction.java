package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Database Configuration menu entry.
 */
public class DatabaseConfigurationAction extends MenuIcon {
}
