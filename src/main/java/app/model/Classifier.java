package app.model;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A model element that relationships connect: the relationships going from and to it, and the
 * relationship ends attached to it, on the from and to sides, by index, as arrays or iterators.
 */
public interface Classifier extends ModelElement3, PersistableElement {

    int fromRelationshipCount();

    Relationship2 getFromRelationshipAt(int index);

    int toRelationshipCount();

    Relationship2 getToRelationshipAt(int index);

    int fromRelationshipEndCount();

    RelationshipEnd2 getFromRelationshipEndAt(int index);

    int toRelationshipEndCount();

    RelationshipEnd2 getToRelationshipEndAt(int index);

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
}
