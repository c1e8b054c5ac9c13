package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, Excel... entry.
 */
public class ExcelExporter extends MenuIcon {
}
