package app.dependents;

import app.model.ModelElement3;
import app.model.Relationship2;

/**
   This class provides the mechanism for collecting
   dangling connectors.
*/
public abstract class RelationshipCollector
extends ModelCollector<Relationship2> {
    /**
       Gets the relationship.
       @param elem the repository element.
       @return the relationship.
    */
    protected Relationship2 toRelationship(ModelElement3 elem) {
        // Unchecked cast; it is only safe because accepts admits just Relationship2 instances.
        return (Relationship2) elem;
    }

    protected boolean accepts(ModelElement3 elem) {
        return elem instanceof Relationship2;
    }

    protected Relationship2[] newRelationshipArray(int size) {
        return new Relationship2[size];
    }

    @Override
    protected Relationship2[] newArray(int size) {
        // Gives the concrete array type that the base class needs to build results.
        return newRelationshipArray(size);
    }

    @Override
    protected Relationship2 toResult(ModelElement3 elem) {
        return toRelationship(elem);
    }

}
