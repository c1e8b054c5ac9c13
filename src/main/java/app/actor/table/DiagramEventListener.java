/*
 * Relays diagram editor events to the owning panel so its derive button's label and enabled state
 * follow the selection and model; element additions are ignored.
 */
package app.actor.table;

import java.awt.Component;

import javax.swing.JTextArea;

import app.editor.EditorListener;
import app.model.ModelElement2;
import app.tree.StepElement;

class DiagramEventListener implements EditorListener {
    final DeriveUseCasePanel owner;
    
    DiagramEventListener(DeriveUseCasePanel owner) {
        this.owner = owner;
    }

    public void onElementAdded(ModelElement2 newElement) {
    }
    public void onElementRemoved(ModelElement2 oldElement) {
        owner.updateButton();
    }
    public void onModelChanged() {
        owner.updateButton();
    }
    public void onElementUpdated(ModelElement2 element) {
        owner.updateButton();
    }
    public void onViewChanged() {
        owner.updateButton();
    }
    public void onSelectionChanged(ModelElement2 oldSelection, ModelElement2 newSelection, Component component) {
        // A new selection is scrolled into view by its step node before the viewer learns of the
        // change; the cast expects diagram selections to be step elements.
        if (newSelection != null) {
            owner.diagram.showElement(((StepElement) newSelection).node, null, false, null, false);
        }

        owner.handler.update(oldSelection, newSelection);
        owner.updateButton();
    }

    public void onTextChanged(JTextArea element) {
        owner.updateButton();
    }
}
