package app.navigator;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Hands a new selection of the navigator's tree on to its action handler.
 */
class SelectionHandler implements TreeSelectionListener {

    final DiagramNavigator owner;

    SelectionHandler(DiagramNavigator owner) {
        this.owner = owner;
    }

    public void valueChanged(TreeSelectionEvent e) {
        owner.propagateSelection();
    }
}
