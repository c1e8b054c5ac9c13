/*
 * Wraps a property as an edit action whose execute and undo do nothing. When the property has an
 * owner connector, an ElementTree for that owner is registered through setBefore.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

/**
* Edit action that only depends on the property's owner connector element.
*/

public class SimpleDependencyNode extends EditAction {
    
    public SimpleDependencyNode(ModelProperty element) {
        super(element.qualifiedName());
        
        ModelElement2 owner = element.getOwnerConnector();
        if (owner != null) {
            setBefore(new CompositeEditAction(new ElementTree(owner, (owner.getKind() != 'c')), element.qualifiedName()));
        }
        
    }
    
    @Override
    public boolean execute() {
        return true;
    }

    @Override
    public void undo() {
    }

}
