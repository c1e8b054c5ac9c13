package app.model;

/** A description of the model, which, like a note, a copy does not duplicate. */
public interface DescriptionElement extends ModelElement3 {
}
