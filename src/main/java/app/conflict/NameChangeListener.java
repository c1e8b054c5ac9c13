/*
 * Fires a node-changed event when an element's name changes, so its row repaints with the new
 * name; unlike the conflict listener, it keeps the cached icon.
 */
package app.conflict;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener {

	final ModelTree owner;
	final ElementNode node;
	
	NameChangeListener(ElementNode node, ModelTree owner) {
		this.node = node;
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		node.owner.model.fireNodeChanged(node);
	}
	
}
