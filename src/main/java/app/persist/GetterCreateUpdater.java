/*
 * Applies a getter's bean-class state from the target's sync state. 'D' clears the provide-getter
 * flag, and 'C' sets it and binds the target to the model element in state '2'. Any other state
 * releases the target through the context.
 */
package app.persist;

import app.model3.ModelElement2;
import app.model.ModelElement3;
import app.base3.Sink;

class GetterCreateUpdater extends AbstractGetterUpdater {

    final GetterAccessorDispatcher owner118;

    protected GetterCreateUpdater(GetterAccessorDispatcher source, GetterAccessorDispatcher context) {
        super(source, context);
        owner118 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner118.getTarget().getSyncState();

        if ( flag == 'D' ) {
            owner118.getAttributeDetail().setProvidePropertyGetterMethodInBeanClass(owner118.getModelElement(), false);
        } else if ( flag == 'C' ) {
            owner118.getAttributeDetail().setProvidePropertyGetterMethodInBeanClass(owner118.getModelElement(), true);
            owner118.getTarget().setModelElement(owner118.getModelElement());
            owner118.getTarget().setState('2');
        } else {
            // The cast needs the target to be a ModelElement2, else ClassCastException is thrown.
            owner118.getContext().releaseElement((ModelElement2)(owner118.getTarget()));
        }
    }

    @Override
    public boolean isPending() {
        return false;
    }
}
