package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Visio entry.
 */
public class VisioImporter extends MenuIcon {
}
