/*
 * Refreshes the folder node on any event it receives. FolderNode registers it for its root
 * folder's child added and removed events.
 */
package app.filetree2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class RefreshListener2 implements PropertyChangeListener {
	final FileTree2 tree;
	final FolderNode folder;
	
	RefreshListener2(FolderNode folder, FileTree2 tree) {
		super();
		this.folder = folder;
		this.tree = tree;
	}
	
	public void propertyChange(PropertyChangeEvent pce) {
		folder.loadChildren();
	}
	
}
