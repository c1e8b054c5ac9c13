package app.document;

/**
 * A project that a project file references: its file path, project id and name, the projects it
 * references in turn, and whether its file could not be found at that path (an unresolved link,
 * which the user resolves to another project).
 */
public class DocumentModel {
	private final String filePath;
	private final String projectId;
	private final String projectName;
	private final boolean link;
	private DocumentModel[] children;

	public DocumentModel(String filePath, String projectId, String projectName, boolean link, DocumentModel[] children) {
		this.filePath = filePath;
		this.projectId = projectId;
		this.projectName = projectName;
		this.link = link;
		this.children = children;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	/** True when the referenced file is not where the reference points. */
	public boolean isLink() {
		return link;
	}

	public boolean isUnresolved() {
		return link;
	}

	public DocumentModel[] getChildren() {
		return children;
	}

	public void setChildren(DocumentModel[] children) {
		this.children = children;
	}

	@Override
	public String toString() {
		return projectName != null ? projectName : filePath;
	}
}
