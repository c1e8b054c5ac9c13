package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Vertical Center menu entry.
 */
public class AlignVerticalCentersCommand extends MenuIcon {
}
