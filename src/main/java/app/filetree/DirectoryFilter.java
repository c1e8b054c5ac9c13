/*
 * Accepts only directories, so file tree nodes list sub-folders and never plain files.
 */
package app.filetree;

import java.io.File;
import java.io.FileFilter;

class DirectoryFilter implements FileFilter {
	final FileTreeNode node;

	DirectoryFilter(FileTreeNode aNode) {
		node = aNode;
	}

	public boolean accept(File aFile) {
		return aFile.isDirectory();
	}
}
