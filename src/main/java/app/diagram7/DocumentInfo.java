/*
 * Mutable holder for a document's title, author, version, enabled flag, description and notes,
 * with a getter and setter for each; only the description setter changes what it is given.
 */
package app.diagram7;

public class DocumentInfo {
	
	private String title;
	private String author;
	private String version;
	private boolean enabled;
	private String description;
	private String notes;
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Normalizes the description so that an empty string is stored as null, as null itself is;
	 * getDescription therefore never returns an empty string.
	 */
	public void setDescription(String description) {
		if (description != null) {
			if (description.length() > 0)
				this.description = description;
			else
				this.description = null;
		} else
			this.description = null;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setNotes(String notes) {
		this.notes = notes;
	}
	
	public String getNotes() {
		return notes;
	}
}
