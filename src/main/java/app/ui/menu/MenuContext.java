/*
 * Gives menu-building code access to the target model and diagram element, the read-only state,
 * components looked up by name and named actions. It also offers factory methods for check-box,
 * radio, submenu and plain items, each keyed by name, icon name and category.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

public interface MenuContext {
    boolean isReadOnly();

    ModelElement3 getModelElement();

    DiagramElement getDiagramElement();

    Component getParentComponent();

    Component findComponent(String name);

    MenuKit getAction(String name);

    JMenuItem add(JMenuItem item);

    /**
     * Binds an item that already exists to a named action and its handler.
     */
    void addMenuItemAction(JMenuItem menuItem, String actionName, MenuItemHandler listener);

    JCheckBoxMenuItem createCheckBoxItem(String name, String iconName, String category);

    JRadioButtonMenuItem createRadioItem(String name, String iconName, String category);

    JMenu createSubMenu(String name, String iconName, String category);

    JMenuItem createMenuItem(String name, String iconName, String category, Icon icon);
}
