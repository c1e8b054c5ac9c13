package app.project;

import java.util.Properties;

import app2.project.ProjectPropertyStore;

/**
 * The named text properties of a project, which the XMI export writes ("projectProperties") and
 * its import reads back. A commit also sets the project's own switches here: whether its changes
 * are committed as they are made (auto-commit), whether its model is read lazily, and whether it
 * holds changes not yet saved.
 */
public class ProjectProperties extends Properties implements ProjectPropertyStore {

	private boolean autoCommit;
	private boolean lazy;
	private boolean dirty;

	public boolean isAutoCommit() {
		return autoCommit;
	}

	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public boolean isLazy() {
		return lazy;
	}

	public void setLazy(boolean lazy) {
		this.lazy = lazy;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Sets the named property; the project then holds a change not yet saved. */
	public void putProperty(String name, String value) {
		setProperty(name, value);
		dirty = true;
	}
}
