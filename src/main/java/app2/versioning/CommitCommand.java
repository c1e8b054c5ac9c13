package app2.versioning;

import app.menuicons.MenuIcon;

/**
 * The icon of the file browser's Commit entry. The tree holds no drawing for it, so it paints nothing at the size it is given, as
 * MenuIcon does.
 */
public class CommitCommand extends MenuIcon {
}
