package app.model;

/**
 * A menu of a user interface window (model type "UIMenu"), on its menu bar or inside another menu.
 */
public interface UIMenu extends ModelElement3 {

    /** Its menus, items and separators, in order. */
    ModelElementCollection getElements();
}
