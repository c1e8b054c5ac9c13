package app.model;

/** A link whose ends may be detached from their elements. */
public interface DetachableLink extends Relationship2 {
}
