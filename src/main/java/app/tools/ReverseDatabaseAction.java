package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Reverse Database menu entry.
 */
public class ReverseDatabaseAction extends MenuIcon {
}
