/*
 * Scroll pane that fixes the vertical unit increment at 10 in both constructors.
 */
package app.tree3;

import java.awt.Component;

import javax.swing.JScrollPane;

class ScrollPane extends JScrollPane {
    final ImportSelectionDialog host;

    public ScrollPane(ImportSelectionDialog host, Component view) {
        super(view);
        this.host = host;
        applyScrollIncrement();
    }

    public ScrollPane(ImportSelectionDialog host) {
        super();
        this.host = host;
        applyScrollIncrement();
    }

    private void applyScrollIncrement() {
        // Setting it explicitly stops the bar from asking a Scrollable view, such as a JTree, for
        // its own increment.
        getVerticalScrollBar().setUnitIncrement(10);
    }

}
