package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Rational Model and Rational DNX entries.
 */
public class RationalModelImporter extends MenuIcon {
}
