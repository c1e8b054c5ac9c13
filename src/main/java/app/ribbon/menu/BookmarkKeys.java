package app.ribbon.menu;

/**
 * The keys of the entries of the ribbon's Bookmark pop-up menu, under which each entry is kept in
 * its menu (RibbonMenuBuilder.addButton): each key is the entry's own name.
 */
public class BookmarkKeys {

	public final String addBookmarkKey = "AddBookmark";
	public final String bookmarksKey = "Bookmarks";
	public final String organizeBookmarksKey = "OrganizeBookmarks";
}
