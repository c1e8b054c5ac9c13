/*
 * Forwards property changes from a model element, or its specification, to
 * DiagramElementNode.handlePropertyChange, only while the node's options are enabled.
 */
package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelPropertyForwarder implements PropertyChangeListener {
	final DiagramElementNode owner;
	
	ModelPropertyForwarder(DiagramElementNode owner) {
		this.owner = owner;
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		if (owner.options.getEnabled() == true)
			owner.handlePropertyChange(evt);
	}
}
