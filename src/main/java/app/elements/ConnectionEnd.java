package app.elements;

/**
 * One end (source or target) of a diagram edge, as the edge holds it.
 */
public interface ConnectionEnd {
}
