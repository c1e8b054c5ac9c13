package app.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A model element that relationships connect: the relationships going from and to it, and the
 * relationship ends attached to it, on the from and to sides, by index, as arrays or iterators.
 */
public interface Classifier extends ModelElement3, PersistableElement {

    default int fromRelationshipCount() {
        return related(true, false).size();
    }

    default Relationship2 getFromRelationshipAt(int index) {
        return (Relationship2) related(true, false).get(index);
    }

    default int toRelationshipCount() {
        return related(false, false).size();
    }

    default Relationship2 getToRelationshipAt(int index) {
        return (Relationship2) related(false, false).get(index);
    }

    default int fromRelationshipEndCount() {
        return related(true, true).size();
    }

    default RelationshipEnd2 getFromRelationshipEndAt(int index) {
        return (RelationshipEnd2) related(true, true).get(index);
    }

    default int toRelationshipEndCount() {
        return related(false, true).size();
    }

    default RelationshipEnd2 getToRelationshipEndAt(int index) {
        return (RelationshipEnd2) related(false, true).get(index);
    }

    /**
     * The relationships of the repository going from (or to) this classifier, or the relationship
     * ends attached to it that are the from (or to) end of their association, in repository order.
     */
    private List<Object> related(boolean from, boolean ends) {
        if (!ends) {
            return new ArrayList<Object>(Relationship2.linking(this, from));
        }
        List<Object> found = new ArrayList<>();
        for (Iterator it = getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof RelationshipEnd2 && ((RelationshipEnd2) element).getClassifier() == this
                    && ((RelationshipEnd2) element).isFromEnd() == from) {
                found.add(element);
            }
        }
        return found;
    }

    /** The class's C++, C# and Visual Basic code detail (composite property "dotnetCodeDetail"), or null. */
    default ModelBody getDotNetDetail() {
        ModelElement3 detail = getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        return detail instanceof ModelBody ? (ModelBody) detail : null;
    }

    default void setDotNetDetail(ModelBody detail) {
        setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", detail);
    }

    default Relationship2[] toFromRelationshipArray() {
        return related(true, false).toArray(new Relationship2[0]);
    }

    default Relationship2[] toToRelationshipArray() {
        return related(false, false).toArray(new Relationship2[0]);
    }

    default RelationshipEnd2[] toFromRelationshipEndArray() {
        return related(true, true).toArray(new RelationshipEnd2[0]);
    }

    default RelationshipEnd2[] toToRelationshipEndArray() {
        return related(false, true).toArray(new RelationshipEnd2[0]);
    }

    default Iterator fromRelationshipIterator() {
        return Arrays.asList(toFromRelationshipArray()).iterator();
    }

    default Iterator toRelationshipIterator() {
        return Arrays.asList(toToRelationshipArray()).iterator();
    }

    default Iterator fromRelationshipEndIterator() {
        return Arrays.asList(toFromRelationshipEndArray()).iterator();
    }

    default Iterator toRelationshipEndIterator() {
        return Arrays.asList(toToRelationshipEndArray()).iterator();
    }

    /** Sets the user id that getUserID reads (its "userID"). */
    default void setUserID(String userID) {
        getModelPropertyByName("userID").setValue(userID);
    }
}
