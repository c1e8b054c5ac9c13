package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Visual UML entry.
 */
public class VisualUmlImporter extends MenuIcon {
}
