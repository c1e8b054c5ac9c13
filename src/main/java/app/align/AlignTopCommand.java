package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Top menu entry.
 */
public class AlignTopCommand extends MenuIcon {
}
