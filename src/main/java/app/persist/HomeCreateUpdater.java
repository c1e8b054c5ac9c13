/*
 * Runs the next performer, then, unless the target's sync state was 'D', calls the inherited
 * setActive and setInactive with false for the model element.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class HomeCreateUpdater extends AbstractHomeUpdateStrategy {

    final EntityAccessorDispatcher owner114;

    protected HomeCreateUpdater(EntityAccessorDispatcher source, EntityAccessorDispatcher context) {
        super(source, context);
        owner114 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        // The state is read before performNext, so any change that step makes to it does not
        // affect which branch runs.
        char flag = owner114.getTarget().getSyncState();
        performNext(owner, remove, sink);
        if ( flag != 'D' ) {
            setActive(owner114.getModelElement(), false);
            setInactive(owner114.getModelElement(), false);
        }
    }

    @Override
    public boolean isPending() {
        return false;
    }
}
