package app.icons;

import app.menuicons.MenuIcon;

/**
 * The empty box of a confirmation's check box. The tree holds no drawing for it, so, as the other drawn icons, it paints nothing at the
 * size it is given.
 */
public class UncheckedBoxIcon extends MenuIcon {
}
