package app.ui.menu;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import app.diagram.Connector;
import app.i18n.LanguageManager;
import app.shapes.LabelShape;
import app.view.DiagramNode;

/**
 * Asks which of the elements a collapsed sub-process holds an end of a connector at that sub-process
 * stands for.
 */
final class SubProcessElementChooser {

    private SubProcessElementChooser() {
    }

    /**
     * The element chosen among those the sub-process holds, or null for <Unspecified>; on cancel, the
     * element the end stands for now (to says which end: its model property
     * "toEmbeddedProcessElementViewId", else "fromEmbeddedProcessElementViewId").
     */
    static DiagramNode choose(LabelShape subProcess, Component parent, Connector connector, boolean to) {
        LanguageManager lm = LanguageManager.getInstance();
        DiagramNode[] children = subProcess.getChildren();
        String currentId = connector.getModelElement() == null ? null : connector.getModelElement()
                .getModelPropertyAsString(to ? "toEmbeddedProcessElementViewId" : "fromEmbeddedProcessElementViewId");
        Object[] choices = new Object[children.length + 1];
        choices[0] = lm.translate("<Unspecified>");
        DiagramNode current = null;
        for (int i = 0; i < children.length; i++) {
            choices[i + 1] = new Choice(children[i]);
            if (children[i].getId() != null && children[i].getId().equals(currentId)) {
                current = children[i];
            }
        }
        JComboBox<Object> combo = new JComboBox<Object>(choices);
        for (int i = 0; current != null && i < children.length; i++) {
            if (children[i] == current) {
                combo.setSelectedIndex(i + 1);
            }
        }
        String title = lm.translate(to ? "Select \"To\" Sub-Process Element" : "Select \"From\" Sub-Process Element");
        if (JOptionPane.showConfirmDialog(parent, combo, title, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return current;
        }
        Object chosen = combo.getSelectedItem();
        return chosen instanceof Choice ? ((Choice) chosen).node : null;
    }

    /** An element of the list, shown by its name. */
    private static final class Choice {
        final DiagramNode node;

        Choice(DiagramNode node) {
            this.node = node;
        }

        public String toString() {
            return node.getModelElement() != null && node.getModelElement().getName() != null
                    ? node.getModelElement().getName() : String.valueOf(node.getName());
        }
    }
}
