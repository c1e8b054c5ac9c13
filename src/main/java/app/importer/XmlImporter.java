package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, XML entry.
 */
public class XmlImporter extends MenuIcon {
}
