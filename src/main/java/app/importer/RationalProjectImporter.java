package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Rational Rhapsody Project and Rational System Architect entries.
 */
public class RationalProjectImporter extends MenuIcon {
}
