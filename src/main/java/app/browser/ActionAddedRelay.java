/*
 * Forwards "actonAdded" events from a folder's child files to the owning FolderNode, which then
 * uses the folder itself, not its parent, as the target location.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ActionAddedRelay implements PropertyChangeListener {
	final FolderNode node;

	ActionAddedRelay(FolderNode folderNode) {
		super();
		this.node = folderNode;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("actonAdded".equals(property)) {
			node.onActionAdded(evt);
		}
	}
}
