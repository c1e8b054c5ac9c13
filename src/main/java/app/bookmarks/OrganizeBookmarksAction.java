package app.bookmarks;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Organize Bookmarks... entry.
 */
public class OrganizeBookmarksAction extends MenuIcon {
}
