package app.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file that a revision holds, as the version control tree shows it: its name, its path on disk,
 * the id of the element it belongs to, notes and the link its content refers to. It concerns the
 * element of that id.
 */
public class FileItem extends ModelItem implements ItemRef {

	private final String name;
	private String path;
	private final String id;
	private String notes;
	private String link;

	public FileItem(String name, String path, String id) {
		super(id, name);
		this.name = name;
		this.path = path;
		this.id = id;
	}

	public String getDisplayName() {
		return name;
	}

	public String getPathName() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/** What the tree shows under the name: the path. */
	public String getSummary() {
		return path;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/** The file at the path; null without one. */
	public File getFile() {
		return path == null ? null : new File(path);
	}

	public boolean isDirectory() {
		File file = getFile();
		return file != null && file.isDirectory();
	}

	/** The file's text (UTF-8); null when it is not a readable file. */
	public char[] getContentChars() {
		File file = getFile();
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).toCharArray();
		} catch (IOException ex) {
			return null;
		}
	}

	public boolean isChanged() {
		return true;
	}

	public boolean isIncluded() {
		return true;
	}

	public boolean matches(ModelItem item) {
		return item != null && id != null && id.equals(item.getId());
	}
}
