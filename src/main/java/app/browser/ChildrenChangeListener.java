/*
 * On any property event, invalidates the folder node before telling its component that the folder
 * changed, so the redraw sees the invalidated state.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ChildrenChangeListener implements PropertyChangeListener {
	final FolderNode node;

	ChildrenChangeListener(FolderNode folderNode) {
		super();
		this.node = folderNode;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		node.invalidate();
		node.getComponent().onFolderChanged(node);
	}
}
