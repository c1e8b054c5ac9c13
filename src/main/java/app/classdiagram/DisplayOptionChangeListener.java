/*
 * Applies diagram display-option changes to one compartment pane by matching the property name of
 * each change event. Most options call a CompartmentPane update method with false. Tagged values
 * rebuild everything, and referenced attributes refresh only while attributes are visible. A
 * highlight change highlights the new element or, if there is none, unhighlights the old one.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.nodes.ClassNode;

class DisplayOptionChangeListener implements PropertyChangeListener {
	final CompartmentPane editor;

	DisplayOptionChangeListener(CompartmentPane editor) {
		this.editor = editor;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		String propertyName = event.getPropertyName();
		if ("0swRwGrd".equals(propertyName)) {
			editor.updatePaintPair();
			editor.repaint();
		} else if ("showAttributesCodeDetails".equals(propertyName)) {
			CompartmentPane.updateAttributeCodeDetails(editor, false);
		} else if ("showClassReferencedAttributes".equals(propertyName)) {
			// Hidden attributes need no refresh for this option.
			if (editor.isAttributesVisible()) {
				editor.resetAndRepaint();
			}
		} else if ("showAttributesPropertyModifiers".equals(propertyName)) {
			CompartmentPane.updateAttributePropertyModifiers(editor, false);
		} else if ("showAttributesType".equals(propertyName)) {
			editor.updateAttributeType(false);
		} else if ("showOperationsCodeDetails".equals(propertyName)) {
			CompartmentPane.updateOperationCodeDetails(editor, false);
		} else if ("showParametersCodeDetails".equals(propertyName)) {
			CompartmentPane.updateParameterCodeDetails(editor, false);
		} else if ("showOperationsParameters".equals(propertyName)) {
			CompartmentPane.updateOperationParameters(editor, false);
		} else if ("showOperationsReturnType".equals(propertyName)) {
			CompartmentPane.updateOperationReturnType(editor, false);
		} else if ("showTaggedValues".equals(propertyName)) {
			// Tagged values affect every compartment, so the whole pane is rebuilt.
			editor.rebuildAll();
		} else if ("suppressImplied1MultiplicityForAttributeAndAssociationEnd".equals(propertyName)) {
			// Applies only to a ClassNode in display mode 0; other models and display modes ignore
			// this option.
			if (editor.model instanceof ClassNode) {
				if (((ClassNode) editor.model).getDisplayMode() == 0) {
					// Clearing the cached bounds of row 0 and invalidating compartment 0 forces
					// that compartment to be measured and laid out again.
					editor.rowBounds[0] = null;
					editor.invalidateCompartment(0);
					editor.revalidateModels();
					editor.refreshEditorVisibility();
				}
			}
		} else if ("highlightedCompositeModel".equals(propertyName)) {
			Object newValue = event.getNewValue();
			// When the new value is not a ModelElement3, for example null, the highlight is being
			// removed, so the old element is unhighlighted instead.
			if (newValue instanceof ModelElement3) {
				editor.highlightModel((ModelElement3) newValue);
			} else {
				Object oldValue = event.getOldValue();
				if (oldValue instanceof ModelElement3) {
					editor.unhighlightModel((ModelElement3) oldValue);
				}
			}
		}
	}

}
