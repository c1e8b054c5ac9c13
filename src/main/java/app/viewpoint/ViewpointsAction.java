package app.viewpoint;

import app.menuicons.MenuIcon;

/**
 * The icon of the Manage Viewpoints menu item.
 */
public class ViewpointsAction extends MenuIcon {
}
