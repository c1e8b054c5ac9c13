package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Width (Follow Largest) menu entry.
 */
public class SameWidthLargestCommand extends MenuIcon {
}
