package app.galriza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "New Diagram" button creates a diagram in the tool bar's tree.
 */
class ExecuteSelectionListener implements ActionListener {

    final NavigatorToolBar owner;

    ExecuteSelectionListener(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.getTree().createNewDiagram();
    }
}
