package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Height (Follow Smallest) menu entry.
 */
public class SameHeightSmallestCommand extends MenuIcon {
}
