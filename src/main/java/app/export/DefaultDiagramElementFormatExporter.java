package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, Default Diagram Element Format... entry.
 */
public class DefaultDiagramElementFormatExporter extends MenuIcon {
}
