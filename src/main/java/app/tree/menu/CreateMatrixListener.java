/*
 * Menu action that starts matrix-diagram creation from the captured diagram through the static
 * MatrixDiagramCreator.create, passing the tree's root component found at click time.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.matrix.MatrixDiagramCreator;
import app.diagram.Diagram2;

final class CreateMatrixListener implements ActionListener {
    final JTree tree;
    final Diagram2 diagram;

    CreateMatrixListener(JTree tree, Diagram2 diagram) {
        this.tree = tree;
        this.diagram = diagram;
    }

    public void actionPerformed(ActionEvent e) {
        MatrixDiagramCreator.create(SwingUtilities.getRoot(this.tree), this.diagram);
    }
}
