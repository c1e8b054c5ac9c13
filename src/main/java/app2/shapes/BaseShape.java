package app2.shapes;

/**
 * Base of the shapes drawn at the ends of connector lines (app.shape4.BaseArrow).
 */
public abstract class BaseShape {
}
