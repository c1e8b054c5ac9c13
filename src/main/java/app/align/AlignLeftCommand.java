package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Left menu entry.
 */
public class AlignLeftCommand extends MenuIcon {
}
