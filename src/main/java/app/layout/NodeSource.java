package app.layout;

/**
 * Marks a class that fills the row nodes of a card (app.layout7) from a model element.
 */
public interface NodeSource {
}
