package app.model;

/**
 * An event attached to the boundary of a business process activity; callers tell it apart by its
 * type alone.
 */
public interface BoundaryEvent extends ModelElement3 {
}
