package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, Active Diagram to Excel... entry.
 */
public class ActiveDiagramExcelExporter extends MenuIcon {
}
