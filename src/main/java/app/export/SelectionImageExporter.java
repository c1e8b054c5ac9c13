package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, Selection as Image... entry.
 */
public class SelectionImageExporter extends MenuIcon {
}
