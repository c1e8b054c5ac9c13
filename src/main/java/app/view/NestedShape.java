package app.view;

/**
 * A shape nested in a parent shape; it goes wherever its parent goes.
 */
public interface NestedShape extends DiagramNode {
}
