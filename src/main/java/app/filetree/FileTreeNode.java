/*
 * Tree node holding a File, whose children are nodes for its sub-directories. The constructor
 * loads the children, and each child's constructor does the same, so building one node reads its
 * whole folder subtree at once. The loaded flag keeps later isLeaf calls from listing the folder
 * again.
 */
package app.filetree;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;

public class FileTreeNode extends DefaultMutableTreeNode {
	private final File file;

	private boolean loaded = false;

	public FileTreeNode(File aFile) {
		file = aFile;
		super.setUserObject(file);
		loadChildren();
	}

	public File getFile() {
		return file;
	}

	public boolean isLoaded() {
		return loaded;
	}

	private void loadChildren() {
		if (isLoaded())
			return;
		loaded = true;

		File children[] = file.listFiles(new DirectoryFilter(this));
		// listFiles gives null when the file is not a readable directory, and the node then stays
		// a leaf.
		if (children != null) {
			for (File each : children) {
				super.add(new FileTreeNode(each));
			}
		}
	}

	/**
	 * loads the sub-folders first if they are not loaded yet
	 */
	@Override
	public boolean isLeaf() {
		loadChildren();
		return super.isLeaf();
	}
}
