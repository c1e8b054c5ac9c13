package app.model;

import java.util.Iterator;

/**
 * An association between two classifiers, as the model hands it out: its from and to ends and its
 * flags. The relationship's from and to elements are the classifiers its ends are attached to.
 */
public interface AssociationLink extends Relationship2 {

    /** The from end: the association's part "from", an "AssociationEnd" made with it on first use. */
    default AssociationEnd2 getFrom() {
        return end("from");
    }

    /** The to end: the association's part "to", made on first use as the from end is. */
    default AssociationEnd2 getTo() {
        return end("to");
    }

    default void setFrom(AssociationEnd2 from) {
        setModelPropertyAsCompositeMetaModelElement("from", from);
    }

    default void setTo(AssociationEnd2 to) {
        setModelPropertyAsCompositeMetaModelElement("to", to);
    }

    /** Sets the from end, as the Rose import hands it in. */
    default void setFrom(RelationshipEnd2 from) {
        setModelPropertyAsCompositeMetaModelElement("from", from);
    }

    default void setTo(RelationshipEnd2 to) {
        setModelPropertyAsCompositeMetaModelElement("to", to);
    }

    private AssociationEnd2 end(String name) {
        ModelElement3 end = getModelPropertyAsCompositeMetaModelElement(name);
        if (end == null) {
            end = createChild("AssociationEnd");
            end.getModelPropertyByName("fromEnd").setValue("from".equals(name));
            setModelPropertyAsCompositeMetaModelElement(name, end);
        }
        return (AssociationEnd2) end;
    }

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
