package app.link;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import app.textedit.TextEditArea;
import app.ui.FileComboBox;

/**
 * The fields, rows and choosers the link dialogs are built of.
 */
final class LinkDialogParts {

    private LinkDialogParts() {
    }

    /**
     * Readies a box that takes a file or URL typed in.
     *
     * @param variables tells which values are variable references; null for none
     */
    static void initFileComboBox(FileComboBox box, VariableSource variables) {
        box.setEditable(true);
    }

    /** A text area holding the text; null for an empty one. */
    static TextEditArea createTextArea(String text) {
        TextEditArea area = new TextEditArea(text == null ? "" : text);
        area.setBorder(BorderFactory.createEtchedBorder());
        return area;
    }

    /** The buttons in a row at the right, the first (when given) apart at the left. */
    static JPanel createButtonPanel(AbstractButton first, AbstractButton... buttons) {
        JPanel panel = new JPanel(new BorderLayout());
        if (first != null) {
            panel.add(first, BorderLayout.WEST);
        }
        JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        for (AbstractButton button : buttons) {
            if (button != null) {
                right.add(button);
            }
        }
        panel.add(right, BorderLayout.EAST);
        return panel;
    }

    /** A row of the component filling the space and the buttons beside it, the gap between them. */
    static JComponent createRow(int gap, Component component, Component buttons) {
        JPanel row = new JPanel(new BorderLayout(gap, 0));
        row.add(component, BorderLayout.CENTER);
        row.add(buttons, BorderLayout.EAST);
        return row;
    }

    /**
     * Lets the user choose a file, starting at the first path; the paths chosen, or null when
     * cancelled.
     *
     * @param remote whether remote paths may be typed in as well
     */
    static String[] showFileChooser(Component parent, String[] paths, boolean remote) {
        JFileChooser chooser = new JFileChooser(paths != null && paths.length > 0 ? new File(paths[0]) : null);
        chooser.setMultiSelectionEnabled(false);
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return null;
        }
        return new String[] { chooser.getSelectedFile().getAbsolutePath() };
    }
}
