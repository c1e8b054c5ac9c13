package app.flags;

import app.menuicons.MenuIcon;

/**
 * The icon of the use case list header's second button (list by id). The tree holds no drawing for it, so it paints nothing at the size it is given.
 */
public class KFlagShape extends MenuIcon {
}
