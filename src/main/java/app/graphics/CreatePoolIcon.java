package app.graphics;

import app.menuicons.MenuIcon;

/**
 * The icon of the tasks tab's create task pool button. The tree holds no drawing for it, so, as the other drawn icons, it paints nothing at the
 * size it is given.
 */
public class CreatePoolIcon extends MenuIcon {
}
