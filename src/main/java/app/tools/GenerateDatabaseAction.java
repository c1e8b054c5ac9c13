package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Generate Database menu entry.
 */
public class GenerateDatabaseAction extends MenuIcon {
}
