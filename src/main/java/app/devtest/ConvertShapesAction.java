/*
 * Opens the shape-list window for the active diagram's group of shapes and then repaints that
 * diagram; when no diagram is open the click does nothing.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.ui.shapetree.ShapeFrame;
import app.document.Document2;

class ConvertShapesAction implements ActionListener {
    ConvertShapesAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed( final ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        ShapeFrame.showShapeList( dc.getDiagramModel().getGroup() );

        dc.repaint();
    }

    final DevTestPanel owner;
}
