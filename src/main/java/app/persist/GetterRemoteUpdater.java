/*
 * Updates remote getter exposure through setInactive: it clears the flag for sync state 'D' and
 * sets it otherwise. It binds the target to the model element with state '2' only when the state
 * is 'C'.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class GetterRemoteUpdater extends AbstractGetterUpdater {

    final GetterAccessorDispatcher owner120;

    protected GetterRemoteUpdater(GetterAccessorDispatcher source, GetterAccessorDispatcher context) {
        super(source, context);
        owner120 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner120.getTarget().getSyncState();

        if ( flag == 'D' ) {
            setInactive(owner120.getModelElement(), false);
        } else {
            setInactive(owner120.getModelElement(), true);
            if ( flag == 'C' ) {
                owner120.getTarget().setModelElement(owner120.getModelElement());
                owner120.getTarget().setState('2');
            }
        }
    }

}
