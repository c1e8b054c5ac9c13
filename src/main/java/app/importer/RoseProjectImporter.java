package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Rose Project entry.
 */
public class RoseProjectImporter extends MenuIcon {
}
