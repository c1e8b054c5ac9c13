package app.layout;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Gives the labels of a form's rows one width, the widest label's, so that the fields beside
 * them line up: add the labels, then align once the rows are built.
 */
public class LabelAligner {

    private final List<JComponent> labels = new ArrayList<JComponent>();

    public void add(JComponent label) {
        labels.add(label);
    }

    public void addLabel(JComponent label) {
        add(label);
    }

    public void align() {
        int width = 0;
        for (JComponent label : labels) {
            width = Math.max(width, label.getPreferredSize().width);
        }
        for (JComponent label : labels) {
            Dimension size = new Dimension(width, label.getPreferredSize().height);
            label.setPreferredSize(size);
            label.setMinimumSize(size);
        }
    }

    public void alignLabels() {
        align();
    }
}
