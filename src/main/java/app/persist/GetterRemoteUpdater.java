package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

/**
 * Kind 'r': remote-interface exposure follows whether the target is deleted.
 */
class GetterRemoteUpdater extends AbstractGetterUpdater {

    final GetterAccessorDispatcher owner120;

    protected GetterRemoteUpdater(GetterAccessorDispatcher source, GetterAccessorDispatcher context) {
        super(source, context);
        owner120 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        char flag = owner120.getTarget().getSyncFlag();

        if ( flag == 'D' ) {
            setInactive(owner120.getElement(), false);
        } else {
            setInactive(owner120.getElement(), true);
            // Ownership moves to the element only for 'C'; other live flags only set exposure.
            if ( flag == 'C' ) {
                owner120.getTarget().setOwnerElement(owner120.getElement());
                owner120.getTarget().getChildren().removeItem(owner120.getElement());
                owner120.getTarget().setState('2');
            }
        }
    }

}
