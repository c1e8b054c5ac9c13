package app.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.OperationModel;
import app.ui.menu.ApplicationContext;
import app.ui.menu2.ModelElementMenuItem;
import app.view.DiagramNode;

/**
 * The popup menu item of an element's sub-diagrams: a "Sub Diagrams" menu with one item for each
 * diagram under the element, which opens it. A subclass may put the items into a popup of its
 * own (getPopupMenu).
 */
public class SubdiagramMenuItem {

    private final ModelElement3 element;

    public SubdiagramMenuItem(OperationModel element) {
        this.element = element;
    }

    /** The popup the items go into: the menu's own. */
    protected JPopupMenu getPopupMenu(JMenu ancestor) {
        return ancestor.getPopupMenu();
    }

    public JComponent createMenu(DiagramNode view, ApplicationContext context) {
        JMenu menu = new JMenu(LanguageManager.getInstance().translate("Sub Diagrams"));
        JPopupMenu popup = getPopupMenu(menu);
        Diagram2[] diagrams = element == null ? null : element.toSubDiagramArrayForUI();
        if (diagrams != null) {
            for (Diagram2 diagram : diagrams) {
                ModelElementMenuItem item = new ModelElementMenuItem(diagram);
                if (popup == menu.getPopupMenu()) {
                    menu.add(item);
                } else {
                    popup.add(item);
                }
            }
        }
        return menu;
    }
}
