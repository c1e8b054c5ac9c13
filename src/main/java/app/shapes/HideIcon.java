package app.shapes;

import app.menuicons.MenuIcon;

/**
 * The cross of the estimate panel's hide button. The tree holds no drawing for it, so, as the other drawn icons, it paints nothing at the
 * size it is given.
 */
public class HideIcon extends MenuIcon {
}
