package app.view;

/**
 * A shape embedded in a parent shape; it goes wherever its parent goes.
 */
public interface EmbeddedShape extends DiagramNode {
}
