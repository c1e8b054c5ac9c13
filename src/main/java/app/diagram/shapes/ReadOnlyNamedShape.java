package app.diagram.shapes;

/**
 * A shape whose name the property pane shows but does not let the user change.
 */
public interface ReadOnlyNamedShape {
}
