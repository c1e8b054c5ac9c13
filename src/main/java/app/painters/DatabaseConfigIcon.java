package app.painters;

import app.menuicons.MenuIcon;

/**
 * The database configuration icon of the SQL editor's database panel. The tree holds no drawing for it, so it
 * paints nothing at the size it is given (16 x 16 at first).
 */
public class DatabaseConfigIcon extends MenuIcon {
}
