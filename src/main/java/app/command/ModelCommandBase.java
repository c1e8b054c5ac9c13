package app.command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * Fills the sub-diagram menu of a model element: an item that opens each of its sub-diagrams and,
 * when the element may be changed, an item that creates a new sub-diagram of each type the
 * element allows. The subclasses give the element, the diagram model and what happens after the
 * new diagrams are made; they name these under their own names, so each name of a hook hands on
 * to the next, and the one a subclass writes answers.
 */
public abstract class ModelCommandBase {

    public void populate(JComponent menu) {
        final ModelElement3 element = getParentModel();
        final DiagramModel2 model = getDiagramModel();
        if (element == null) {
            return;
        }
        for (final Diagram2 diagram : element.toSubDiagramArray()) {
            JMenuItem item = new JMenuItem(diagram.getName());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (model != null) {
                        model.openDiagram(diagram);
                    }
                }
            });
            menu.add(item);
        }
        if (model != null && canModify() && isAllowModifyForLocked()) {
            addNewDiagramItems(menu, LanguageManager.getInstance());
        }
    }

    public void execute(JComponent menu) {
        populate(menu);
    }

    /** An item for each sub-diagram type the element allows, creating one under it. */
    protected void addNewDiagramItems(JComponent parent, LanguageManager manager) {
        final ModelElement3 element = getParentModel();
        String[] types = element.getAllowSubDiagramTypes();
        for (int i = 0; types != null && i < types.length; i++) {
            final String type = types[i];
            if (i == 0 && parent instanceof JMenu && ((JMenu) parent).getMenuComponentCount() > 0) {
                parent.add(new JSeparator());
            }
            JMenuItem item = new JMenuItem(manager.translate("New " + type));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Diagram2 diagram = getDiagramModel().createDiagram(type);
                    if (diagram != null) {
                        element.addSubDiagram(diagram);
                        onCompleted(element, new Diagram2[] { diagram }, true);
                    }
                }
            });
            parent.add(item);
        }
    }

    /** Called with the new sub-diagrams; with select, they are to be selected in the tree. */
    protected void onCompleted(ModelElement3 parent, Diagram2[] diagrams, boolean select) {
        onSelect(parent, diagrams, select);
    }

    protected void onSelect(ModelElement3 parent, Diagram2[] diagrams, boolean select) {
        onDiagramsSelected(parent, diagrams, select);
    }

    protected void onDiagramsSelected(ModelElement3 parent, Diagram2[] diagrams, boolean select) {
        onDiagramsAdded(parent, diagrams, select);
    }

    protected void onDiagramsAdded(ModelElement3 parent, Diagram2[] diagrams, boolean select) {
    }

    /** Whether the element may be changed though it is locked. */
    protected boolean isAllowModifyForLocked() {
        return isModifiable();
    }

    protected boolean isModifiable() {
        return isModifyAllowed();
    }

    protected boolean isModifyAllowed() {
        return false;
    }

    /** The diagram model the sub-diagrams are opened and made in. */
    protected DiagramModel2 getDiagramModel() {
        return getModel();
    }

    protected DiagramModel2 getModel() {
        return getNameResolver();
    }

    protected DiagramModel2 getNameResolver() {
        return getRepository();
    }

    protected DiagramModel2 getRepository() {
        return null;
    }

    /** The element whose sub-diagrams the menu shows. */
    protected ModelElement3 getParentModel() {
        return getElement();
    }

    protected ModelElement3 getElement() {
        return null;
    }

    /** Whether the element may be changed (a mirror counts as changeable). */
    protected boolean canModify() {
        return canEditElement();
    }

    protected boolean canEditElement() {
        return isEditable();
    }

    protected boolean isEditable() {
        return false;
    }
}
