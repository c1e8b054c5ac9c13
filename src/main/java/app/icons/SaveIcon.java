package app.icons;

import app.menuicons.MenuIcon;

/**
 * The Save icon of the SQL editor's toolbar and menus. The tree holds no drawing for it, so it
 * paints nothing at the size it is given (16 x 16 at first).
 */
public class SaveIcon extends MenuIcon {
}
