/*
 * When the folder's item reports a child added, expands the folder's path in the tree. If its
 * children were not loaded before the expand, a RefreshUiTask is queued on the event thread.
 */
package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

class ExpandListener implements PropertyChangeListener {
	final FileTree2 tree;
	final FolderNode folder;
	
	ExpandListener(FolderNode folder, FileTree2 tree) {
		super();
		this.folder = folder;
		this.tree = tree;
	}
	
	public void propertyChange(PropertyChangeEvent pce) {
		boolean isLoaded = folder.isLoaded();
		folder.tree2.expandPath(new TreePath(folder.getPath()));
		if (!isLoaded)
		  SwingUtilities.invokeLater(new RefreshUiTask(this));
	}
	
}
