package app.dialog;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import app.model.ModelElement3;

/**
 * Asks what becomes of a class attribute whose column is gone from the table: delete the attribute,
 * or keep it as not persistable. The answer may be applied to every such attribute after it.
 */
public class AttributeDialog {

    public static final String DELETE = "Delete attribute";
    public static final String KEEP = "Keep attribute";

    private String choice;

    /**
     * Shows the question for the attribute, the last choice preselected. Answers 1 when the choice
     * is to stand for the attributes that follow, 0 to ask again for the next one.
     */
    public int showDialog(Component parent, ModelElement3 attribute, String lastChoice) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(new JLabel("The attribute " + attribute.getName() + " is mapped to no column of its table."));
        JCheckBox applyToAll = new JCheckBox("Apply to all attributes");
        panel.add(applyToAll);
        String[] options = { DELETE, KEEP };
        int answer = JOptionPane.showOptionDialog(parent, panel, "Synchronize to Class Diagram",
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
                lastChoice != null ? lastChoice : KEEP);
        choice = answer >= 0 ? options[answer] : KEEP;
        return applyToAll.isSelected() ? 1 : 0;
    }

    public String getChoice() {
        return choice;
    }
}
