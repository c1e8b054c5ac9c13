package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, Active Diagram as Image... entry.
 */
public class ActiveDiagramImageExporter extends MenuIcon {
}
