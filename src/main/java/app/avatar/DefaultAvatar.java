package app.avatar;

import app.menuicons.MenuIcon;

/**
 * The avatar shown for a team member who has no picture of his own. The tree holds no drawing for
 * it, so it paints nothing at the size it is given, as the main menu's icons do.
 */
public class DefaultAvatar extends MenuIcon {
}
