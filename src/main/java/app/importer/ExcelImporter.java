package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Excel entry.
 */
public class ExcelImporter extends MenuIcon {
}
