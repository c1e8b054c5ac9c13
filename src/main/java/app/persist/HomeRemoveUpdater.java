/*
 * Performer for kind 'h' home methods that forwards its arguments unchanged to the inherited
 * dispatchCreate and does nothing else.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class HomeRemoveUpdater extends AbstractHomeUpdateStrategy {

    final EntityAccessorDispatcher owner115;

    protected HomeRemoveUpdater(EntityAccessorDispatcher source, EntityAccessorDispatcher context) {
        super(source, context);
        owner115 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        dispatchCreate(owner, remove, sink);
    }

}
