/*
 * Listens on the folder's own file for "actonAdded" events and, when the source is a FileNode
 * carrying action 'D', asks the folder node to move that file under the folder's parent location.
 */
package app.browser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.components.LocationNode;
import app.bug.FileNode;

class ActionAddedHandler implements PropertyChangeListener {
	final FolderNode node;

	ActionAddedHandler(FolderNode folderNode) {
		super();
		this.node = folderNode;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String property = evt.getPropertyName();
		if ("actonAdded".equals(property)) {
			Object newValue = evt.getSource();
			if (newValue instanceof FileNode) {
				final FileNode file = ((FileNode) newValue);
				boolean deletedLocally = file.hasAction('D');
				if (deletedLocally) {
					LocationNode parentLocation = node.getParentLocation();
					// A node without a parent location has nowhere to move the file to, so the
					// event is dropped.
					if (parentLocation != null) {
						node.notifyActionAdded(file, parentLocation);
					}
				}
			}
		}
	}
}
