package app.model;

/** A note element of the model. */
public interface ModelNote extends ModelElement3 {
}
