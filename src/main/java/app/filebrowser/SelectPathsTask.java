/*
 * Replaces the tree selection with the given paths and, if scroll is set, scrolls the last one
 * into view; paths must then be non-empty, which selectItems ensures.
 */
package app.filebrowser;

import java.util.List;

import javax.swing.tree.TreePath;

class SelectPathsTask implements Runnable {
	final FileTree2 tree;
	final List paths;
	final boolean scroll;
	
	SelectPathsTask(FileTree2 tree, List paths, boolean scroll) {
		this.tree = tree;
		this.paths = paths;
		this.scroll = scroll;
	}
	
	public void run() {
		TreePath[] nodes = new TreePath[paths.size()];
		paths.toArray(nodes);
		tree.setSelectionPaths(nodes);
		if (scroll) {
			TreePath path = nodes[nodes.length - 1];
			tree.scrollPathToVisible(path);
		}
	}
	
}
