package app.model;

/**
 * A model element that relationships connect: the relationships going from and to it, and the
 * relationship ends attached to it, on the from and to sides.
 */
public interface Classifier extends ModelElement3 {

    int fromRelationshipCount();

    Relationship2 getFromRelationshipAt(int index);

    int toRelationshipCount();

    Relationship2 getToRelationshipAt(int index);

    int fromRelationshipEndCount();

    RelationshipEnd2 getFromRelationshipEndAt(int index);

    int toRelationshipEndCount();

    RelationshipEnd2 getToRelationshipEndAt(int index);
}
