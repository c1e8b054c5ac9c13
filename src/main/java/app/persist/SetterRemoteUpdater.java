/*
 * Updates remote-interface setter exposure through setInactive: false for sync state 'D' and true
 * otherwise. State 'C' also binds the target and parameter 0 to the model element in state '2'.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class SetterRemoteUpdater extends AbstractSetterUpdater {

    final SetterAccessorDispatcher owner124;

    protected SetterRemoteUpdater(SetterAccessorDispatcher source, SetterAccessorDispatcher context) {
        super(source, context);
        owner124 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner124.getTarget().getSyncState();

        if ( flag == 'D' ) {
            setInactive(owner124.getModelElement(), false);
        } else {
            setInactive(owner124.getModelElement(), true);
            if ( flag == 'C' ) {
                owner124.getTarget().setModelElement(owner124.getModelElement());
                owner124.getTarget().setState('2');
                owner124.getTarget().getParameter(0).setModelElement(owner124.getModelElement());
                owner124.getTarget().getParameter(0).setState('2');
            }
        }
    }

    /**
     * Reports pending as true, whereas SetterCreateUpdater reports false.
     */
    @Override
    protected boolean isPending() {
        return true;
    }

}
