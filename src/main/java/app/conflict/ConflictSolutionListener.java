/*
 * Reacts to a change of an element's conflict solution by dropping the node's cached status icon
 * and firing a node-changed event. ElementNode.loadChildren then rebuilds the overlay on the next
 * paint.
 */
package app.conflict;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ConflictSolutionListener implements PropertyChangeListener {

	final ModelTree owner;
	final ElementNode node;
	
	ConflictSolutionListener(ElementNode node, ModelTree owner) {
		this.node = node;
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		node.icon = null;
		node.owner.model.fireNodeChanged(node);
	}
	
}
