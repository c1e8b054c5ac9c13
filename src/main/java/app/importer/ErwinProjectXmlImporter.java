package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, ERwin Project (XML) entry.
 */
public class ErwinProjectXmlImporter extends MenuIcon {
}
