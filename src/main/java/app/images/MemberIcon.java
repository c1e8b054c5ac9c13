package app.images;

import app.menuicons.MenuIcon;

/**
 * The icon of a story's assign members button. The tree holds no drawing for it, so, as the other drawn icons, it paints nothing at the
 * size it is given.
 */
public class MemberIcon extends MenuIcon {
}
