package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Width menu entry.
 */
public class SameWidthCommand extends MenuIcon {
}
