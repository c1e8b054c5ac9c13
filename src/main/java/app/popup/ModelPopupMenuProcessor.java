package app.popup;

/**
 * The popup menu that is being built for a model element, as it hands itself to the hooks that add
 * the items of the element's model type (MenuBase's addModelMenuItems and the names its menus give
 * that hook).
 */
public interface ModelPopupMenuProcessor {
}
