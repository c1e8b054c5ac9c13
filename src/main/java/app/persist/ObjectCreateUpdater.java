/*
 * Performer for kind 'e' object methods that simply passes control to the next performer via
 * performNext and reports isPending as false.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class ObjectCreateUpdater extends AbstractObjectUpdateStrategy {

    final ObjectAccessorDispatcher owner126;

    protected ObjectCreateUpdater(ObjectAccessorDispatcher source, ObjectAccessorDispatcher context) {
        super(source, context);
        owner126 = source;
    }

    @Override
    protected void perform(ModelElement3 owner, boolean remove, Sink sink) {
        performNext(owner, remove, sink);
    }

    @Override
    protected boolean isPending() {
        return false;
    }
}
