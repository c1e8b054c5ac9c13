package app.model;

/**
 * The menu bar of a user interface window (model type "UIMenuBar"): its menus, in order.
 */
public interface UIMenuBar extends ModelElement3 {

    boolean isMetaModelElementEmpty();

    void addMetaModelElement(ModelElement3 menu);
}
