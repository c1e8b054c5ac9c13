package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, PowerDesigner DataArchitect entry.
 */
public class PowerDesignerDataArchitectImporter extends MenuIcon {
}
