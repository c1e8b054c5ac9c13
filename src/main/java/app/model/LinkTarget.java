package app.model;

/**
 * The element a diagram link points at; the link's kind is its id.
 */
public interface LinkTarget {

    String getId();
}
