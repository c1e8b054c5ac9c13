package app.model;

/**
 * A style of the document templates that a project shares through the team server: its id, the
 * id of the style it stands for, its name, the server revision it was read at and whether it is
 * deleted. The comment its makers hand in is not kept: nothing reads it back.
 */
public abstract class AbstractStyle {

	private final String id;
	private final String styleId;
	private final String name;
	private final int revision;
	private final boolean deleted;

	protected AbstractStyle(String id, String styleId, String name, int revision, boolean deleted, String comment) {
		this.id = id;
		this.styleId = styleId;
		this.name = name;
		this.revision = revision;
		this.deleted = deleted;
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
}
