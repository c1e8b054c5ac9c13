package app.itemicons;

import app.menuicons.MenuIcon;

/**
 * The icon of a use case in the project's history of opened items. The tree holds no drawing for it, so it paints nothing at the size it is given.
 */
public class UseCaseItemIcon extends MenuIcon {
}
