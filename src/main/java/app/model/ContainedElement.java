package app.model;

/** An element that refers to its container through a dependency link. */
public interface ContainedElement extends ModelElement3 {
}
