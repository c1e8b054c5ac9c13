package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Height (Follow Largest) menu entry.
 */
public class SameHeightLargestCommand extends MenuIcon {
}
