package app2.clipboard;

import app.menuicons.MenuIcon;

/**
 * The icon of the file browser's Copy URL entry. The tree holds no drawing for it, so it paints nothing at the size it is given, as
 * MenuIcon does.
 */
public class CopyUrlCommand extends MenuIcon {
}
