/*
 * Copies the shapes selected in the active diagram into the panel's shared selectedShapes list,
 * then repaints the diagram.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;
import app.document.Document2;

class SelectionCollectAction implements ActionListener {
    SelectionCollectAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        if( dc.getSelection().getCount() < 1  ){
        	Logger.warn("no selection");
            return;
        }
        Logger.info("dc.getSelection().size() " + dc.getSelection().getCount() );
        // Clearing first leaves only this selection in the list; with nothing selected the method
        // has already returned, so the earlier contents stay.
        owner.selectedShapes.clear();
        owner.selectedShapes.addAll( dc.getSelection().getShapeList().getItems() );

        dc.repaint();
    }

    final DevTestPanel owner;

}
