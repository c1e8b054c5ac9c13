/*
 * Menu action that hands its captured diagrams to the handler's analyze call. It passes the tree's
 * root component, looked up when the item is clicked rather than when the listener is built.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

final class AnalysisListener implements ActionListener {
    final DiagramActionHandler teamwork;
    final Diagram2[] diagrams;
    final JTree tree;

    AnalysisListener(DiagramActionHandler listener, Diagram2[] elements, JTree tree) {
        this.teamwork = listener;
        this.diagrams = elements;
        this.tree = tree;
    }

    public void actionPerformed(ActionEvent e) {
        this.teamwork.analyze(this.diagrams, SwingUtilities.getRoot(this.tree));
    }
}
