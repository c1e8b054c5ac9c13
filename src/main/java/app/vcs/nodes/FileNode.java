package app.vcs.nodes;

import java.io.File;

import teamwork.ui.ProjectItem;

/**
 * Base for nodes backed by a file, located through a teamwork manager and project item.
 */
public abstract class FileNode<T> extends ScopedWrapper<T> {

	public FileNode(T value) {
		super(value);
	}

public abstract char[] getContentChars();

public abstract String getPathName();
public abstract String getDisplayName();
/**
 * Returns whether the file represents a directory.
 */
public abstract boolean isDirectory3(app.sync2.TeamworkManager manager, ProjectItem item);

public abstract File resolveFile(app.sync2.TeamworkManager m, ProjectItem n);

/** The node's file, by its path name. */
public File getFile() {
	return new File(getPathName());
}

/** The node's file as the project's working copy holds it (resolveFile). */
public File getFile(app.sync2.TeamworkManager manager, ProjectItem item) {
	return resolveFile(manager, item);
}

public String getPath() {
	return getPathName();
}
}
