package app.ui.menu2;

import javax.swing.JMenuItem;

/**
 * {@code JMenuItem} subclass that carries a {@code Diagram2} reference.
 *
 */
class ModelTreeMenuItem extends JMenuItem {
    /**
     * The {@code Diagram2} associated with this menu item.
     */
    app.diagram.Diagram2 modelElement;
}
