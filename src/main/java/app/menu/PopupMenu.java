package app.menu;

import javax.swing.JPopupMenu;

/**
 * The workbench's popup menu: the tree, diagram and button menus are built on it.
 */
public class PopupMenu extends JPopupMenu {
}
