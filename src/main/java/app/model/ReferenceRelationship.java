package app.model;

/**
 * A relationship by which one element refers to another, whose other end a formed diagram pulls in where it has a view of its own.
 */
public interface ReferenceRelationship extends Relationship2 {
}
