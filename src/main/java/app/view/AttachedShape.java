package app.view;

/**
 * A shape attached to the border of a parent shape; it goes wherever its parent goes.
 */
public interface AttachedShape extends DiagramNode {
}
