/*
 * Handler that sets the Show ID option on called element shapes and then refreshes their ID
 * display.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.diagram.shape.CalledElementDiagramObject;
import app.model.ShowIdHelper;
import app.dependents.ElementHandler;

class ShowIdMenuOptionSelector extends ElementHandler {
    
    final ShowIdMenuOptionAction parent;

    ShowIdMenuOptionSelector(ShowIdMenuOptionAction parent, int option) {
        super(option);
        this.parent = parent;
    }

    public boolean isApplicable(DiagramElement element) {
        return (element instanceof CalledElementDiagramObject);
    }

    public void applyOption(DiagramElement element) {
        ((CalledElementDiagramObject) element).setShowIdOption(option);
        // The refresh runs after the option is stored, so it works from the new value.
        ShowIdHelper.refreshShowId(element, true);
    }
}
