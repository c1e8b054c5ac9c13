package app.diagram;

/**
 * An item of a diagram that the action handler adds to or removes from a diagram.
 */
public interface DiagramItem {
}
