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
        List<Object> found = new ArrayList<>();
        for (Iterator it = getModelRepository().elementIterator(); it.hasNext();) {
            Object element = it.next();
            if (!ends && element instanceof Relationship2 && this == (from
                    ? ((Relationship2) element).getFromModelElement() : ((Relationship2) element).getToModelElement())
                    || ends && element instanceof RelationshipEnd2 && ((RelationshipEnd2) element).getClassifier() == this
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
        Relationship2[] relationships = new Relationship2[fromRelationshipCount()];
        for (int i = 0; i < relationships.length; i++) {
            relationships[i] = getFromRelationshipAt(i);
        }
        return relationships;
    }

    default Relationship2[] toToRelationshipArray() {
        Relationship2[] relationships = new Relationship2[toRelationshipCount()];
        for (int i = 0; i < relationships.length; i++) {
            relationships[i] = getToRelationshipAt(i);
        }
        return relationships;
    }

    default RelationshipEnd2[] toFromRelationshipEndArray() {
        RelationshipEnd2[] ends = new RelationshipEnd2[fromRelationshipEndCount()];
        for (int i = 0; i < ends.length; i++) {
            ends[i] = getFromRelationshipEndAt(i);
        }
        return ends;
    }

    default RelationshipEnd2[] toToRelationshipEndArray() {
        RelationshipEnd2[] ends = new RelationshipEnd2[toRelationshipEndCount()];
        for (int i = 0; i < ends.length; i++) {
            ends[i] = getToRelationshipEndAt(i);
        }
        return ends;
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
