/*
 * Handler that stores a chosen called element option on CalledElementDiagramObject shapes.
 */
package app.ui.menu;

import app.diagram.DiagramElement;
import app.diagram.shape.CalledElementDiagramObject;
import app.dependents.ElementHandler;

class CalledElementOptionSelector extends ElementHandler {
    
    final CalledElementMenuBuilder parent;
    
    CalledElementOptionSelector(CalledElementMenuBuilder parent, int option) {
        super(option);
        this.parent = parent;
    }
    
    public boolean isApplicable(DiagramElement element) {
        // This type check guards the cast in applyOption; any other element is reported as not
        // applicable.
        return (element instanceof CalledElementDiagramObject);
    }
    
    public void applyOption(DiagramElement element) {
        ((CalledElementDiagramObject) element).setCalledElementOption(option);
    }
}
