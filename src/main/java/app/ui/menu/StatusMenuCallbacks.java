package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.model.ModelElement3;

/**
 * What StatusMenuFactory needs of the menu it builds into: its menus and items by key, the
 * listener of an item, and the opening of the element's sub diagram.
 */
public interface StatusMenuCallbacks {

    JMenu createMenu(String key, String path, String label);

    JMenuItem createItem(String key, String path, String label, Icon icon);

    void addListener(JMenuItem menuItem, String key, ActionListener listener);

    void openSubDiagram(ModelElement3 element);
}
