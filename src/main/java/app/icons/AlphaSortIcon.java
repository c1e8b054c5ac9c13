package app.icons;

import app.menuicons.MenuIcon;

/**
 * The icon of the use case list's "Alphabetically" sort item. The tree holds no drawing for it, so it paints nothing at the size it is given.
 */
public class AlphaSortIcon extends MenuIcon {
}
