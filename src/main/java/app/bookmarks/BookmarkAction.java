package app.bookmarks;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Bookmarks entry.
 */
public class BookmarkAction extends MenuIcon {
}
