package app.shape;

/**
 * The shape of a structured class, in which the parts of its class are drawn.
 */
public interface StructuredClassShape extends BoxShape {
}
