/*
 * Menu action that hands the menu's diagram and the invoker's root window to the matrix diagram
 * creator. The menu adds it only for diagram types outside its no-matrix list.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.matrix.MatrixDiagramCreator;

class CreateMatrixListener implements ActionListener {
    final DiagramPopupMenu3 owner;

    CreateMatrixListener(DiagramPopupMenu3 owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        MatrixDiagramCreator.create(SwingUtilities.getRoot(owner.getInvoker()), owner.element);
    }
}
