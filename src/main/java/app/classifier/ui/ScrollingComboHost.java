package app.classifier.ui;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A panel that holds a combo box filling it, for the platforms where a table cell's combo box
 * is laid out inside a host component rather than on its own.
 */
public class ScrollingComboHost extends JPanel {

    private static final long serialVersionUID = 1L;

    public ScrollingComboHost(JComboBox combo) {
        super(new BorderLayout());
        setOpaque(false);
        add(combo, BorderLayout.CENTER);
    }
}
