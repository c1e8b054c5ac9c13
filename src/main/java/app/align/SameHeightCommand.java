package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Height menu entry.
 */
public class SameHeightCommand extends MenuIcon {
}
