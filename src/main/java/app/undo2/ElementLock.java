/*
 * Wraps one element so that executing allows nesting on it and undoing disallows it again; it
 * saves no state, so undo always sets false.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class ElementLock extends EditAction {
    
    public ElementLock(ModelElement2 element) {
        super(element.getName());
        
        this.element = element;
    }
    
    private ModelElement2 element;
    
    @Override
    public boolean execute() {
        element.setNestedAllowed(true);

        return true;
    }

    @Override
    public void undo() {
        element.setNestedAllowed(false);
    }

}
