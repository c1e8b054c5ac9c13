package app.search;

/**
 * One item that a search found: where it stands, its id and name, its kind, and its name with
 * the matched part marked for display.
 */
public class SearchResult {

	private final String path;
	private final String id;
	private final String name;
	private final String type;
	private final String description;
	private final ItemKind kind;
	private final String highlightedName;

	public SearchResult(String path, String id, String name, String type, String description, ItemKind kind,
			String highlightedName) {
		this.path = path;
		this.id = id;
		this.name = name;
		this.type = type;
		this.description = description;
		this.kind = kind;
		this.highlightedName = highlightedName;
	}

	public String getPath() {
		return path;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public ItemKind getKind() {
		return kind;
	}

	public String getHighlightedName() {
		return highlightedName;
	}
}
