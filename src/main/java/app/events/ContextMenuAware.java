package app.events;

/**
 * Marks a popup menu that is the context menu of one element, opened on the element where it
 * stands (a diagram element or a node of a tree or list), rather than a menu of a whole view.
 */
public interface ContextMenuAware {
}
