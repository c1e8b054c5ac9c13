package app.model;

/**
 * A free text of a diagram, as the model hands it out: a model element that holds only its text,
 * left out of the parents a page lists.
 */
public interface FreeTextElement extends ModelElement3 {
}
