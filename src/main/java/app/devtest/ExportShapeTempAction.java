package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.document.Document2;

/**
 * Saves the drawing of the active view as a new shape of the stencil chosen in the palette.
 */
class ExportShapeTempAction implements ActionListener {
    ExportShapeTempAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        owner.saveAsStencilShape(dc);
    }

    final DevTestPanel owner;
}
