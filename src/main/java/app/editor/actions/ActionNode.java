package app.editor.actions;

/**
 * Marker type with no methods, returned by ActionProvider.getEditActions.
 */
public interface ActionNode {
}
