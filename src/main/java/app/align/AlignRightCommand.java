package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Right menu entry.
 */
public class AlignRightCommand extends MenuIcon {
}
