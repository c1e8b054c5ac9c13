package app.model;

/** A relationship the model keeps for itself between two of its elements. */
public interface InternalRelationship extends Relationship2 {
}
