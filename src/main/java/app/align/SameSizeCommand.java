package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Same Width and Height menu entry (all three sizes).
 */
public class SameSizeCommand extends MenuIcon {
}
