package app.model;

/**
 * A value, an element a formed diagram may show.
 */
public interface ValueElement extends ModelElement3 {
}
