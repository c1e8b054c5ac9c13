package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Horizontal Center menu entry.
 */
public class AlignHorizontalCentersCommand extends MenuIcon {
}
