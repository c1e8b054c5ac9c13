package app.printing;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Print menu entry.
 */
public class PrintCommand extends MenuIcon {
}
