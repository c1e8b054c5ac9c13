package app.shape;

/**
 * The shape of an interface drawn as a structured class.
 */
public interface StructuredInterfaceShape extends BoxShape {
}
