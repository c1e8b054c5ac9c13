package app.support;

/**
 * The filter of elements left out, handed to a diagram pane with its other services.
 */
public interface ExclusionFilter {
}
