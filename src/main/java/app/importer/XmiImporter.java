package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, XMI entry.
 */
public class XmiImporter extends MenuIcon {
}
