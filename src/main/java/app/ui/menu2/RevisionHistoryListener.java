/*
 * Menu action that shows revision history for the menu's diagram. It uses the explorer state
 * captured when the item was built and passes the invoker's root window, the tree's project, and
 * an array holding only the diagram's id.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dependents.ElementActionHandler;

class RevisionHistoryListener implements ActionListener {
    /**
     * Holds the handler given at construction; the menu passes it only after checking it is
     * non-null.
     */
    final ElementActionHandler handler;
    final DiagramPopupMenu3 owner;

    RevisionHistoryListener(DiagramPopupMenu3 diagramPopupMenu3, ElementActionHandler explorerState) {
        this.owner = diagramPopupMenu3;
        handler = explorerState;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        handler.showRevisionHistory(SwingUtilities.getRoot(owner.getInvoker()), owner.tree.getProject(), new String[] { owner.element.getId() });
    }

}
