package app.galriza;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A selection in the hierarchy navigator enables the New Diagram button again as it allows.
 */
class TreeSelectionHandler implements TreeSelectionListener {

    final NavigatorToolBar owner;

    TreeSelectionHandler(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        owner.updateNewDiagramButton();
    }
}
