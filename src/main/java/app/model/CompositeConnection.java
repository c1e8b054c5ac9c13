package app.model;

/** A connection between the parts of a composite structure, described by its end elements. */
public interface CompositeConnection extends Relationship2 {
}
