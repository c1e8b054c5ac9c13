/*
 * Performer for kind 'o' home methods that hands the whole update to the inherited dispatchUpdate
 * with unchanged arguments and adds no logic of its own.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class HomeFindUpdater extends AbstractHomeUpdateStrategy {

    final EntityAccessorDispatcher owner116;

    protected HomeFindUpdater(EntityAccessorDispatcher source, EntityAccessorDispatcher context) {
        super(source, context);
        owner116 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        dispatchUpdate(owner, remove, sink);
    }

}
