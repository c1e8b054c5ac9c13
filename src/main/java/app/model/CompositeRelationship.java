package app.model;

/** A relationship made of others, described by its ends. */
public interface CompositeRelationship extends Relationship2 {
}
