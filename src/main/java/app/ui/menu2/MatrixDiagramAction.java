/*
 * Opens matrix-diagram creation for the menu's diagram through MatrixDiagramCreator, parented to
 * the popup invoker's root window.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.matrix.MatrixDiagramCreator;

class MatrixDiagramAction implements ActionListener {
    final ElementPopupMenu2 owner;

    MatrixDiagramAction(ElementPopupMenu2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        MatrixDiagramCreator.create(
                SwingUtilities.getRoot(owner.getInvoker()),
                owner.element3);
    }
}
