package app2.model;

/**
 * A property row whose name the user may not change in the property pane.
 */
public interface ReadOnlyNameElement {
}
