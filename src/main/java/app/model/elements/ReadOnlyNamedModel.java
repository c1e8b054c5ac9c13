package app.model.elements;

/**
 * A model element whose name is fixed: the property pane does not let the user change it.
 */
public interface ReadOnlyNamedModel {
}
