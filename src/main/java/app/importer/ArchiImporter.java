package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Archi entry.
 */
public class ArchiImporter extends MenuIcon {
}
