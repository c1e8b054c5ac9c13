package app.align;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Align Shapes... menu entry.
 */
public class AlignShapesCommand extends MenuIcon {
}
