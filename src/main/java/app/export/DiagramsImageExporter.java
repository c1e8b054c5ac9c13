package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, Diagrams as Image... entry.
 */
public class DiagramsImageExporter extends MenuIcon {
}
