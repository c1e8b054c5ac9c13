package app.icons;

import app.menuicons.MenuIcon;

/**
 * The drop-down arrow icon of the menu buttons. The tree holds no drawing for it, so it paints
 * nothing at the size it is given, as MenuIcon does.
 */
public class DropArrowIcon extends MenuIcon {
}
