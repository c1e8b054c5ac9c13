package app.dependents;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;

/**
   This class provides the mechanism for collecting
   dangling associations.
*/
public abstract class RelationshipEndCollector
extends ModelCollector<RelationshipEnd2> {
    /**
       Gets the association end type.
       @param role the association end representing this role.
       @return the classifier at this end.
    */
    protected Classifier getEndType(RelationshipEnd2 role) {
        // The type of an end is the classifier attached to it.
        return role.getClassifier();
    }

    protected boolean accepts(ModelElement3 elem) {
        // Only associations are accepted, though results are relationship ends.
        return elem instanceof Association2;
    }

    protected RelationshipEnd2[] newEndArray(int size) {
        return new RelationshipEnd2[size];
    }

    @Override
    protected RelationshipEnd2[] newArray(int size) {
        // Supplies the concrete element type that generic toArray needs.
        return newEndArray(size);
    }

    @Override
    protected Classifier getType(RelationshipEnd2 role) {
        return getEndType(role);
    }
}
