package app.archimateexport;

import app.menuicons.MenuIcon;

/**
 * The icon of the Export AlvoTor Model menu item.
 */
public class AlvoTorModelExporter extends MenuIcon {
}
