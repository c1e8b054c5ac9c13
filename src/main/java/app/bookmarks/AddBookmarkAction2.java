package app.bookmarks;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Add Bookmark... entry.
 */
public class AddBookmarkAction2 extends MenuIcon {
}
