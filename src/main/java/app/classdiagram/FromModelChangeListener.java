/*
 * Waits for a Generalization or Realization to receive its source classifier.
 * ModelChildChangeListener attaches it when the relationship has no fromModel yet, and the first
 * non-null "fromModel" value adds the related items.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.Relationship2;

class FromModelChangeListener implements PropertyChangeListener {

	final ModelChildChangeListener owner;

	FromModelChangeListener(ModelChildChangeListener owner) {
		this.owner = owner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propertyModelType = event.getPropertyName();
		if ("fromModel".equals(propertyModelType)) {
			Object newModel = event.getNewValue();
			// A null new value keeps the listener attached, so a later assignment is still caught.
			if (newModel != null) {
				// The listener detaches itself after the first use, so the related items are added
				// once per relationship.
				CompartmentPane.addRelatedItems(owner.editor, (ModelElement3) newModel, new ArrayList<>(4));
				((Relationship2) event.getSource()).removePropertyChangeListener(this);
			}
		}
	}

}
