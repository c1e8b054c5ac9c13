/*
 * Updates local-interface getter exposure from the target's sync state: 'D' turns it off and every
 * other state turns it on. 'C' also binds the target to the model element and sets its state to
 * '2'.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class GetterLocalUpdater extends AbstractGetterUpdater {

    final GetterAccessorDispatcher owner119;

    protected GetterLocalUpdater(GetterAccessorDispatcher source, GetterAccessorDispatcher context) {
        super(source, context);
        owner119 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner119.getTarget().getSyncState();

        if ( flag == 'D' ) {
            setActive(owner119.getModelElement(), false);
        } else {
            setActive(owner119.getModelElement(), true);
            if ( flag == 'C' ) {
                owner119.getTarget().setModelElement(owner119.getModelElement());
                owner119.getTarget().setState('2');
            }
        }
    }

}
