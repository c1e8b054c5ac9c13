/*
 * Menu action that passes the menu's diagram, wrapped in a one-element array, together with the
 * root window of the menu's invoker, to the tree's teamwork analysis.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;

class AnalysisListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    AnalysisListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        owner.tree.getTeamwork().analyze(new Diagram2[] { owner.element }, SwingUtilities.getRoot(owner.getInvoker()));
    }
}
