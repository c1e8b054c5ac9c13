package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Bottom menu entry.
 */
public class AlignBottomCommand extends MenuIcon {
}
