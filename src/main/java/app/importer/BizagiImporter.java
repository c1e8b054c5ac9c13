package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Bizagi entry.
 */
public class BizagiImporter extends MenuIcon {
}
