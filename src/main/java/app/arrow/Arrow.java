package app.arrow;

/**
 * The arrow heads of a transformable shape's render.
 */
public class Arrow extends ArrowType {
}
