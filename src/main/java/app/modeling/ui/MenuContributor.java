package app.modeling.ui;

import app.menu.ContextMenuItem;

/**
 * Declares the popup menu of one kind of model element.
 */
public interface MenuContributor {
    ContextMenuItem createMenu();
}
