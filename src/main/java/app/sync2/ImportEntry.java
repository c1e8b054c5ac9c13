package app.sync2;

import java.io.File;

/**
 * A file or folder to import into the teamwork file tree, with the entries of a folder's content
 * read when it is created; a file has no children.
 */
class ImportEntry {

	final File file;
	final ImportEntry[] children;

	ImportEntry(File file) {
		this.file = file;
		File[] files = file.isDirectory() ? file.listFiles() : null;
		if (files == null) {
			children = null;
		} else {
			children = new ImportEntry[files.length];
			for (int i = 0; i < files.length; i++) {
				children[i] = new ImportEntry(files[i]);
			}
		}
	}
}
