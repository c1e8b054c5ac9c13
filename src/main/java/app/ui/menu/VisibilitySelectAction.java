/*
 * Applies the chosen visibility code to each diagram element the options accept, reaching those
 * options through the action, listener and builder chain.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.schema.EditableModel;
import app.diagram.DiagramElement;

/**
 * Applies the chosen visibility value to each accepted element, clearing
 * a stored value first.
 */
class VisibilitySelectAction extends ElementHandler {
    final VisibilityMenuAction owner;

    VisibilitySelectAction(VisibilityMenuAction owner, int code) {
        super(code);
        this.owner = owner;
    }

    public boolean accepts(DiagramElement element) {
        return owner.owner.owner.options.canApply(element);
    }

    public void handle(DiagramElement diagramElement) {
        EditableModel model = (EditableModel) diagramElement;
        // An element that holds a stored value has it cleared and set to null first; an element
        // without one goes straight to applyValue.
        if (owner.owner.owner.options.getStoredValue(model) != null) {
            owner.owner.owner.options.clearValue(model);
            owner.owner.owner.options.setValue(model, null);
        }
        owner.owner.owner.options.applyValue(diagramElement, code);
    }
}
