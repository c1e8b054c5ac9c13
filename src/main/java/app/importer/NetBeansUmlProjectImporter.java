package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, NetBeans UML Project entry.
 */
public class NetBeansUmlProjectImporter extends MenuIcon {
}
