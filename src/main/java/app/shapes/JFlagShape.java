package app.shapes;

import app.menuicons.MenuIcon;

/**
 * The icon of the use case list header's first button (list by name). The tree holds no drawing for it, so it paints nothing at the size it is given.
 */
public class JFlagShape extends MenuIcon {
}
