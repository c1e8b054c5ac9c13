package app.icons;

import app.menuicons.MenuIcon;

/**
 * The Add icon of the tagged values editor's add button. The tree holds no drawing for it, so it
 * paints nothing at the size it is given (16 x 16 at first).
 */
public class AddIcon extends MenuIcon {
}
