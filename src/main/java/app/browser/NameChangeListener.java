/*
 * On a "name" change of the folder's file, refreshes the node, which removes its children and
 * tells the component that the folder changed.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener {
	final FolderNode node;

	NameChangeListener(FolderNode folderNode) {
		super();
		this.node = folderNode;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("name".equals(property)) {
			node.refresh();
		}
	}
}
