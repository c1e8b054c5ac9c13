package app.model;

import java.util.Iterator;

/**
 * An association between two classifiers, as the model hands it out: its from and to ends and its
 * flags. The relationship's from and to elements are the classifiers its ends are attached to.
 */
public interface AssociationLink extends Relationship2 {

    AssociationEnd2 getFrom();

    AssociationEnd2 getTo();

    void setFrom(AssociationEnd2 from);

    void setTo(AssociationEnd2 to);

    boolean isDerived();

    void setDerived(boolean derived);

    boolean isLeaf();

    boolean isAbstract();

    /** The relationships going from the association itself, as to an association class. */
    Relationship2[] toFromRelationshipArray();

    /** The relationships going to the association itself. */
    Relationship2[] toToRelationshipArray();

    default Iterator fromRelationshipIterator() {
        return java.util.Arrays.asList(toFromRelationshipArray()).iterator();
    }

    default Iterator toRelationshipIterator() {
        return java.util.Arrays.asList(toToRelationshipArray()).iterator();
    }

    /** The association's ORM detail (its composite property "ormDetail"), or null. */
    default AssociationDetail getAssociationDetail() {
        return (AssociationDetail) getModelPropertyAsCompositeMetaModelElement("ormDetail");
    }

    default AssociationDetail getDetail() {
        return getAssociationDetail();
    }

    default void setOrmDetail(AssociationDetail detail) {
        setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
    }

    default void setDetail(AssociationDetail detail) {
        setOrmDetail(detail);
    }

    default void setAssociationDetail(AssociationDetail detail) {
        setOrmDetail(detail);
    }
}
