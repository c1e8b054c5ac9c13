/*
 * Reacts to repository property changes by pointing the selected diagram node at the repository
 * and rebuilding the diagram; every other repository event is ignored.
 */
package app.actor.table;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

class ModelChangeListener implements ModelListener {
    
        final DeriveUseCasePanel owner;
        
    ModelChangeListener(DeriveUseCasePanel r_this) {
        this.owner = r_this;
    }
    
    public void elementCreated(ModelRepository2 x, ModelElement3 element) {
    }
    
    public void elementMoved(ModelRepository2 x, ModelElement3 element, int index, int type) {
    }
    
    public void propertyChanged(ModelRepository2 x, String property, Object oldValue, Object newValue) {
        // Nothing is done while no actor is shown, since refreshView would then only clear the
        // diagram.
        if (owner.model != null) {
            owner.applyRepository();
            owner.refreshView();
        }
    }
    
    public void elementChanged(ModelRepository2 x, ModelElement3 element) {
    }
    
    public void elementAdded(ModelRepository2 x, ModelElement3 element) {
    }
    
    public void elementDeleted(ModelRepository2 x, ModelElement3 element) {
    }
    
}
