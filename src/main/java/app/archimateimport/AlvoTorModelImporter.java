package app.archimateimport;

import app.menuicons.MenuIcon;

/**
 * The icon of the Import AlvoTor Model menu item.
 */
public class AlvoTorModelImporter extends MenuIcon {
}
