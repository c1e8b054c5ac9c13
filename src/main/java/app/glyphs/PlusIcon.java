package app.glyphs;

import app.menuicons.MenuIcon;

/**
 * The plus of the estimate panel's add button. The tree holds no drawing for it, so, as the other drawn icons, it paints nothing at the
 * size it is given.
 */
public class PlusIcon extends MenuIcon {
}
