package app.elements;

/**
 * The element a diagram connection or edge ends at; the connection's kind is its id.
 */
public interface TargetElement {

    String getId();
}
