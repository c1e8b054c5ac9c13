/*
 * Relationship performer that forwards every perform call unchanged to the inherited
 * dispatchUpdate, keeping a typed reference to its source.
 */
package app.persist;

import app.model.ModelElement3;
import app.base3.Sink;

class ModelSetterAdapter extends Performer {

    final RelationshipPerformer owner112;

    protected ModelSetterAdapter(RelationshipPerformer source, RelationshipPerformer context) {
        super(source, context);
        owner112 = source;
    }

    @Override
    public void perform(ModelElement3 owner, boolean remove, Sink sink) {
        dispatchUpdate(owner, remove, sink);
    }
}
