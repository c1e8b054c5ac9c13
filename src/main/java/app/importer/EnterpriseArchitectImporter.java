package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Enterprise Architect entry.
 */
public class EnterpriseArchitectImporter extends MenuIcon {
}
