package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

/**
 * Kind 'r': remote setter exposure; unlike its siblings it reports itself as pending.
 */
class SetterRemoteUpdater extends AbstractSetterUpdater {

    final SetterAccessorDispatcher owner124;

    protected SetterRemoteUpdater(SetterAccessorDispatcher source, SetterAccessorDispatcher context) {
        super(source, context);
        owner124 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner124.getTarget().getSyncFlag();

        if ( flag == 'D' ) {
            setInactive(owner124.getElement(), false);
        } else {
            setInactive(owner124.getElement(), true);
            if ( flag == 'C' ) {
                owner124.getTarget().setOwnerElement(owner124.getElement());
                owner124.getTarget().setState('2');
                // A created setter must have at least one attribute.
                owner124.getTarget().getAttribute(0).setOwnerElement(owner124.getElement());
                owner124.getTarget().getAttribute(0).setState('2');
            }
        }
    }

    @Override
    protected boolean isPending() {
        return true;
    }

}
