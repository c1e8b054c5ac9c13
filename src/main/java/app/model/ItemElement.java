package app.model;

/**
 * An item flowing along a relationship, an element a formed diagram may show.
 */
public interface ItemElement extends ModelElement3 {
}
