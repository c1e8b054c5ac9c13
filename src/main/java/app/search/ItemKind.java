package app.search;

/**
 * The kind of a found item of a search over the teamwork file tree: a file or a folder.
 */
public enum ItemKind implements v.items.ItemKind {
	FILE, DIRECTORY
}
