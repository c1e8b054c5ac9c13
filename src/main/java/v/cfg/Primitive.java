package v.cfg;

/**
 * The outline a style preview draws around a node's text: none (a plain rectangle is drawn), a
 * rectangle, a rounded rectangle or an ellipse.
 */
public enum Primitive {
    NONE,
    RECTANGLE,
    ROUNDED_RECTANGLE,
    ELLIPSE
}
