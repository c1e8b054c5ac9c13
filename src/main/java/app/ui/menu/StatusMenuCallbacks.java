package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.model.ModelElement3;

/**
 * What StatusMenuFactory asks of the menu it builds a lifeline's items into: its submenus and
 * items, their listeners, and the classifier selection of the lifeline.
 */
public interface StatusMenuCallbacks {

    JMenu createSubMenu(String key, String path, String label);

    JMenuItem createItem(String key, String path, String label, Icon icon);

    void addListener(JMenuItem menuItem, String key, ActionListener listener);

    /** Lets the user pick the classifier the lifeline stands for. */
    void openSubDiagram(ModelElement3 element);
}
