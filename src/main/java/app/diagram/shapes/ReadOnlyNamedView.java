package app.diagram.shapes;

/**
 * A view of a model element whose name the property pane shows but does not let the user change.
 */
public interface ReadOnlyNamedView {
}
