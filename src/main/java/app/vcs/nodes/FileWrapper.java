/*
 * Wraps a FileItem as a file node, passing every query, content characters included, straight to
 * the item.
 */
package app.vcs.nodes;

import java.io.File;

import app.sync2.TeamworkManager;
import app.model.FileItem;
import teamwork.ui.ProjectItem;

public class FileWrapper extends FileNode<FileItem> {
	public FileWrapper(FileItem value) {
		super(value);
	}
	
	@Override
	public char[] getContentChars() {
		return getValue().getContentChars();
	}

	@Override
	public String getPathName() {
		return getValue().getPathName();
	}

	@Override
	public String getDisplayName() {
		return getValue().getDisplayName();
	}

	@Override
	public String getSummary() {
		return getValue().getSummary();
	}

	@Override
	public String getNotes() {
		return getValue().getNotes();
	}

	/**
	 * The manager and project are not consulted; the file comes from the item alone.
	 */
	@Override
	public File resolveFile(TeamworkManager manager, ProjectItem project) {
		return getValue().getFile();
	}

	/**
	 * The directory test uses only the item's own flag and ignores manager and project.
	 */
	@Override
	public boolean isDirectory3(TeamworkManager manager, ProjectItem project) {
		return getValue().isDirectory();
	}
}
