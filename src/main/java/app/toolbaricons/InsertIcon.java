package app.toolbaricons;

import app.menuicons.MenuIcon;

/**
 * An icon of the rich text tool bar. The tree holds no drawing for it, so it paints nothing at
 * the size it is given, as MenuIcon does.
 */
public class InsertIcon extends MenuIcon {
}
