package app.model;

import java.util.Iterator;

/**
 * An association between two classifiers, as the model hands it out: its from and to ends and its
 * flags. The relationship's from and to elements are the classifiers its ends are attached to.
 */
public interface AssociationLink extends Relationship2, v.model.Association2 {

    /** The from end: the association's part "from", an "AssociationEnd" made with it on first use. */
    default AssociationEnd2 getFrom() {
        return end("from");
    }

    /** The to end: the association's part "to", made on first use as the from end is. */
    default AssociationEnd2 getTo() {
        return end("to");
    }

    default void setFrom(AssociationEnd2 from) {
        attach("from", from);
    }

    default void setTo(AssociationEnd2 to) {
        attach("to", to);
    }

    /** Sets the from end, as the Rose import hands it in. */
    default void setFrom(RelationshipEnd2 from) {
        attach("from", from);
    }

    default void setTo(RelationshipEnd2 to) {
        attach("to", to);
    }

    /**
     * Synchronized on the association: a sync's thread makes the ends of an association it adds while
     * the model tree, told of it, asks for its from end on the event thread; both made one.
     */
    private AssociationEnd2 end(String name) {
        synchronized (this) {
            ModelElement3 end = getModelPropertyAsCompositeMetaModelElement(name);
            if (end == null) {
                end = createChild("AssociationEnd");
                end.getModelPropertyByName("fromEnd").setValue("from".equals(name));
                attach(name, (RelationshipEnd2) end);
            }
            return (AssociationEnd2) end;
        }
    }

    /** The classifier the from end is attached to. */
    @Override
    default Classifier getFromModelElement() {
        return getFrom().getClassifier();
    }

    /** The classifier the to end is attached to. */
    @Override
    default Classifier getToModelElement() {
        return getTo().getClassifier();
    }

    /** Attaches the from end to the classifier. */
    @Override
    default void setFromModelElement(Classifier from) {
        getFrom().connect(from);
    }

    /** Attaches the to end to the classifier. */
    @Override
    default void setToModelElement(Classifier to) {
        getTo().connect(to);
    }

    /** Makes the end the association's part of that name; the end knows its association (its "association"). */
    private void attach(String name, RelationshipEnd2 end) {
        setModelPropertyAsCompositeMetaModelElement(name, end);
        if (end != null) {
            end.getModelPropertyByName("association").setValue(this);
        }
    }

    boolean isDerived();

    void setDerived(boolean derived);

    boolean isLeaf();

    boolean isAbstract();

    /** The relationships going from the association itself, as to an association class. */
    default Relationship2[] toFromRelationshipArray() {
        return linked(true);
    }

    /** The relationships going to the association itself. */
    default Relationship2[] toToRelationshipArray() {
        return linked(false);
    }

    /** The relationships of the repository going from (or to) this association, in repository order. */
    private Relationship2[] linked(boolean from) {
        java.util.List<Relationship2> found = new java.util.ArrayList<>();
        for (Iterator it = getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof Relationship2 && this == (from
                    ? ((Relationship2) element).getFromModelElement() : ((Relationship2) element).getToModelElement())) {
                found.add((Relationship2) element);
            }
        }
        return found.toArray(new Relationship2[0]);
    }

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
