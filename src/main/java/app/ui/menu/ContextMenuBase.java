package app.ui.menu;

import javax.swing.JMenu;

import app.dependents.MenuKit;
import app.dependents.ModelElementMenu;
import app.diagram.DiagramElement;

/**
 * The popup menu of a diagram element opened with its context alone: the menu of the element's
 * model element, whose items a kind adds in buildMenu before the shared ones.
 */
public class ContextMenuBase extends ModelElementMenu {

    /** The diagram element the menu was opened on. */
    protected final DiagramElement selectedElement;

    public ContextMenuBase(ApplicationContext context) {
        super(context, context.getModelElement(), context.diagramElement);
        this.selectedElement = context.diagramElement;
    }

    /** A submenu with the id and title in the submenu parentId. */
    protected JMenu createSubMenu(String id, String parentId, String title) {
        return createMenu(id, parentId, title);
    }

    /** The action of the item with the id, or null. */
    public MenuKit getActionController(String id) {
        return getMenuKit(id);
    }
}
