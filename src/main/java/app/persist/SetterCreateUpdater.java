/*
 * Applies a setter's bean-class state from the target's sync state. 'D' clears the provide-setter
 * flag. 'C' sets it and binds both the target and its first parameter to the model element with
 * state '2'. Any other state releases the target through the context.
 */
package app.persist;

import app.model3.ModelElement2;
import app.model.ModelElement3;
import app.base3.Sink;

class SetterCreateUpdater extends AbstractSetterUpdater {

    final SetterAccessorDispatcher owner122;

    protected SetterCreateUpdater(SetterAccessorDispatcher source, SetterAccessorDispatcher context) {
        super(source, context);
        owner122 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner122.getTarget().getSyncState();

        if ( flag == 'D' ) {
            owner122.getAttributeDetail().setProvidePropertySetterMethodInBeanClass(owner122.getModelElement(), false);
        } else if ( flag == 'C' ) {
            owner122.getAttributeDetail().setProvidePropertySetterMethodInBeanClass(owner122.getModelElement(), true);
            owner122.getTarget().setModelElement(owner122.getModelElement());
            owner122.getTarget().setState('2');
            // Parameter 0 must exist; it is bound to the same model element as the method.
            owner122.getTarget().getParameter(0).setModelElement(owner122.getModelElement());
            owner122.getTarget().getParameter(0).setState('2');
        } else {
            owner122.getContext().releaseElement((ModelElement2)(owner122.getTarget()));
        }
    }

    @Override
    public boolean isPending() {
        return false;
    }

}
