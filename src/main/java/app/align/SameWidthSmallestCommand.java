package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Width (Follow Smallest) menu entry.
 */
public class SameWidthSmallestCommand extends MenuIcon {
}
