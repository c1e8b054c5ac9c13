package app.model;

/**
 * A style of the document templates that a project shares through the team server: its id, the
 * id of the style it stands for, its name, the server revision it was read at and whether it is
 * deleted, and the content its makers hand in (the style's own definition; a style read from the
 * server list has none, and one the program ships has none either).
 */
public abstract class AbstractStyle {

	private final String id;
	private final String styleId;
	private final String name;
	private final int revision;
	private final boolean deleted;
	private final String content;

	protected AbstractStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		this.id = id;
		this.styleId = styleId;
		this.name = name;
		this.revision = revision;
		this.deleted = deleted;
		this.content = comment;
	}

	public String getId() {
		return id;
	}

	public String getStyleId() {
		return styleId;
	}

	public String getName() {
		return name;
	}

	public int getRevision() {
		return revision;
	}

	public boolean isDeleted() {
		return deleted;
	}

	/** A style without content of its own: nothing of it is sent to the server. */
	public boolean isBuiltIn() {
		return content == null;
	}

	public String getContent() {
		return content;
	}
}
