/*
 * Keeps a compartment pane in step with changes to its model's children and incoming
 * relationships. Added or removed children go to the renderer registered for their model type, and
 * types without a renderer are ignored. A Generalization or Realization refreshes markers and adds
 * or removes the source classifier's related items. When such a relationship has no source yet, a
 * FromModelChangeListener adds the items once the source arrives. A reorder marks every
 * compartment dirty and repaints. These updates run only after initialization, but resetModels
 * runs for every event.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;

class ModelChildChangeListener implements PropertyChangeListener {

	final CompartmentPane editor;

	ModelChildChangeListener(CompartmentPane editor) {
		this.editor = editor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (editor.initialized) {

			String propertyModelType = event.getPropertyName();
			if ("childAdded".equals(propertyModelType)) {
				ModelElement3 addedElement = (ModelElement3) event.getNewValue();
				// Renderers are looked up by the element's model type string.
				DiagramController renderer = (DiagramController) editor.renderersByType.get(addedElement.getModelType());
				if (renderer != null) {
					renderer.attachElement(editor.model, addedElement);
				}
			} else if ("childRemoved".equals(propertyModelType)) {
				ModelElement3 deprecatedElement = (ModelElement3) event.getOldValue();
				DiagramController renderer = (DiagramController) editor.renderersByType.get(deprecatedElement.getModelType());
				if (renderer != null) {
					renderer.detachElement(editor.model, deprecatedElement);
				}
			} else if ("toRelationshipAdded".equals(propertyModelType)) {
				Relationship2 addedRelationship = (Relationship2) event.getNewValue();
				String relationshipType = addedRelationship.getModelType();
				if ("Generalization".equals(relationshipType) || "Realization".equals(relationshipType)) {
					editor.refreshMarkers();
					Classifier fromModel = addedRelationship.getFromModel();
					if (fromModel != null) {
						CompartmentPane.addRelatedItems(editor, fromModel, new ArrayList<>(4));
					} else {
						// The source is not yet known, so the related items are added later, when
						// the relationship reports its fromModel.
						addedRelationship.addPropertyChangeListener(new FromModelChangeListener(this));
					}
				}
			} else if ("toRelationshipRemoved".equals(propertyModelType)) {
				Relationship2 removedRelationship = (Relationship2) event.getOldValue();
				String relationshipType = removedRelationship.getModelType();
				if ("Generalization".equals(relationshipType) || "Realization".equals(relationshipType)) {
					editor.refreshMarkers();
					// Only a relationship that still has a source removes related items; one
					// without a source has nothing to remove.
					if (removedRelationship.getFromModel() != null) {
						CompartmentPane.removeRelatedItems(editor, removedRelationship.getFromModel());
					}
				}
			} else if ("reorderChild".equals(propertyModelType)) {
				int numCompartments = editor.compartments.length;
				for (int i = 0; i < numCompartments; i++) {
					// Marking every compartment dirty makes the next paint rebuild them in the new
					// child order.
					editor.compartments[i].setDirty(true);
				}
				editor.repaint();
				editor.model.notifyChange("pDpCmc");
			}
		}
		// This runs outside the initialized check, so the model cache is reset even for events
		// that arrive before initialization.
		editor.resetModels();
	}

}
