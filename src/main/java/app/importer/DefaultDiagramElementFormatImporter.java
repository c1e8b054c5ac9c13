package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Default Diagram Element Format entry.
 */
public class DefaultDiagramElementFormatImporter extends MenuIcon {
}
