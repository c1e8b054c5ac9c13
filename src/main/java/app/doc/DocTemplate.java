package app.doc;

import java.util.Date;

/**
 * A document template (a .docx file) that a project shares through the team server: its id,
 * name and description, who made and last changed it and when, the path of its .docx file, the
 * server revision it was read at and whether it is deleted.
 */
public class DocTemplate {

	private final String id;
	private final String name;
	private final String description;
	private final String createdBy;
	private final Date createdAt;
	private final String modifiedBy;
	private final Date modifiedAt;
	private final String docxFilePath;
	private final int revision;
	private boolean deleted;

	public DocTemplate(String id, String name, String description, String createdBy, Date createdAt,
			String modifiedBy, Date modifiedAt, String docxFilePath, int revision) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.createdBy = createdBy;
		this.createdAt = createdAt;
		this.modifiedBy = modifiedBy;
		this.modifiedAt = modifiedAt;
		this.docxFilePath = docxFilePath;
		this.revision = revision;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	/** Null for a template never changed since it was made. */
	public Date getModifiedAt() {
		return modifiedAt;
	}

	public String getDocxFilePath() {
		return docxFilePath;
	}

	public int getRevision() {
		return revision;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	/** A template without a docx file of its own: nothing of it is sent to the server. */
	public boolean isBuiltIn() {
		return docxFilePath == null;
	}

	/** The name of the docx file, which lies in the document template folder. */
	public String getFileName() {
		return new java.io.File(docxFilePath).getName();
	}
}
