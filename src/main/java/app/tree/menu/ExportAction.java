/*
 * Passes its one model element to ModelCopier.exportElement when chosen, and keeps no other state.
 */
package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.duplication.ModelCopier;

final class ExportAction implements ActionListener {

    ExportAction(ModelElement3 node) {
        this.node = node;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ModelCopier.exportElement(this.node);
    }

    final ModelElement3 node;

}
