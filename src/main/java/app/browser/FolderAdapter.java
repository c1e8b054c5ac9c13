/*
 * Lets generic tree code walk files upward through their parent nodes and name each node by its
 * file id.
 */
package app.browser;

import app.components.TreeAdapter;
import app.bug.FileNode;

public class FolderAdapter implements TreeAdapter<FileNode> {
	@Override
	public FileNode getParent(FileNode file) {
		return file.getParentNode();
	}

	@Override
	public Object getName(FileNode folder) {
		return folder.getId();
	}
}
