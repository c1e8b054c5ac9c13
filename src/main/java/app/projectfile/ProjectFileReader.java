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

	public boolean removeFile(String path) {
		return deleteEntry(path);
	}

	public boolean removeDirectory(String prefix, String suffix) {
		return deleteEntries(prefix, suffix);
	}

	/** The entry at the path; null when there is none. */
	public ProjectFile getFile(String path) {
		return files.getEntry(path);
	}

	public void addFile(ProjectFile file) {
		files.addEntry(file);
	}

	public void updateFile(ProjectFile file) {
		files.updateEntry(file);
	}

	public void deleteFile(ProjectFile file) {
		files.removeEntry(file.getPath());
	}

	/** Ends the run of edits: what was written is committed, and the reader starts afresh. */
	public void reset() {
		files.finish();
	}

	/**
	 * Adds the files on disk at the paths as entries under those paths, each replacing an entry of
	 * the same path; a path with no file is left out.
	 */
	public void importEntries(String[] paths) {
		for (String path : paths) {
			java.io.File file = new java.io.File(path);
			if (file.isFile()) {
				deleteEntry(path);
				files.addEntry(new ProjectFile(path, file));
			}
		}
	}
}
