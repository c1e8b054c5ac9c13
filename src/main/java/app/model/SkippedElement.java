package app.model;

/** An element that the model tree skips. */
public interface SkippedElement extends ModelElement3 {
}
