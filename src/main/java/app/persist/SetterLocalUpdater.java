/*
 * Updates local-interface setter exposure from the target's sync state: 'D' turns it off and every
 * other state turns it on. For 'C', the target and its parameter 0 are also bound to the model
 * element with state '2', so parameter 0 must exist.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class SetterLocalUpdater extends AbstractSetterUpdater {

    final SetterAccessorDispatcher owner123;

    protected SetterLocalUpdater(SetterAccessorDispatcher source, SetterAccessorDispatcher context) {
        super(source, context);
        owner123 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner123.getTarget().getSyncState();

        if ( flag == 'D' ) {
            setActive(owner123.getModelElement(), false);
        } else {
            setActive(owner123.getModelElement(), true);
            if ( flag == 'C' ) {
                owner123.getTarget().setModelElement(owner123.getModelElement());
                owner123.getTarget().setState('2');
                owner123.getTarget().getParameter(0).setModelElement(owner123.getModelElement());
                owner123.getTarget().getParameter(0).setState('2');
            }
        }
    }

}
