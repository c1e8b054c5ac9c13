package app2.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

import app.diagram.Diagram2;

/**
 * Asks for a diagram's name in a dialog over the given component and renames the diagram when the
 * user confirms a name that is not empty. The result of the last edit is JOptionPane.OK_OPTION
 * (0) when the diagram was renamed, else JOptionPane.CANCEL_OPTION.
 */
public class DiagramNameEditor {
    private static final DiagramNameEditor INSTANCE = new DiagramNameEditor();

    private int result = JOptionPane.CANCEL_OPTION;

    public static DiagramNameEditor getInstance() {
        return INSTANCE;
    }

    public DiagramNameEditor edit(Component parent, Diagram2 diagram) {
        Object name = JOptionPane.showInputDialog(parent, "Name:", "Diagram Name",
                JOptionPane.PLAIN_MESSAGE, null, null, diagram.getDiagramName());
        result = JOptionPane.CANCEL_OPTION;
        if (name != null && name.toString().trim().length() > 0) {
            diagram.setName(name.toString().trim());
            result = JOptionPane.OK_OPTION;
        }
        return this;
    }

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return getResult();
    }
}
