/*
 * A panel with a title label on top and a replaceable content area below it, both laid out by
 * BorderLayout. setText appends extra text after the title, and setContent swaps what fills the
 * centre.
 */
package app.conflict;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

class LabeledPanel extends JPanel {
    private final String title;
    private JLabel label;
    private JPanel content;
    private Component contentComponent;

    public LabeledPanel(String title) {
        this.title = title;
        buildLayout();
        // A zero minimum size lets the label shrink below its text width, so a long title does not
        // set the panel's minimum width.
        this.label.setMinimumSize(new Dimension(0, 0));
    }

    public void setText(String text) {
        // A null text becomes empty, leaving the title followed by one space.
        if (text == null) {
            text = "";
        }
        this.label.setText(this.title + " " + text);
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        JLabel jLabel = new JLabel(this.title);
        this.label = jLabel;
        add(jLabel, "North");
        JPanel jPanel = new JPanel();
        this.content = jPanel;
        add(jPanel, "Center");
    }

    public void setContent(Component c) {
        if (this.contentComponent == c) {
            return;
        }
        this.contentComponent = c;
        this.content.removeAll();
        this.content.setLayout(new BorderLayout());
        if (c != null) {
            this.content.add(c);
        }
        validate();
    }
}
