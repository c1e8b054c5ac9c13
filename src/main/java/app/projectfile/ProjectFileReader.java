package app.projectfile;

import app.project.ProjectFile;
import app.session.SessionTable;

/**
 * Edits the entries a project file holds, by path: the session's file table.
 */
public class ProjectFileReader {
	private final SessionTable files;

	public ProjectFileReader(SessionTable files) {
		this.files = files;
	}

	/** Removes the entry at the path; false when there is none. */
	public boolean deleteEntry(String path) {
		if (files.getEntry(path) == null) {
			return false;
		}
		files.removeEntry(path);
		return true;
	}

	/**
	 * Removes every entry whose path starts with the prefix and ends with the suffix (an empty
	 * suffix takes them all); whether any was removed.
	 */
	public boolean deleteEntries(String prefix, String suffix) {
		boolean removed = false;
		ProjectFile[] entries = files.getEntriesWithPrefix(prefix);
		for (int i = 0; i < entries.length; i++) {
			if (entries[i].getPath().endsWith(suffix)) {
				files.removeEntry(entries[i].getPath());
				removed = true;
			}
		}
		return removed;
	}
}
