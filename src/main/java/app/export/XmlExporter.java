package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, XML... entry.
 */
public class XmlExporter extends MenuIcon {
}
