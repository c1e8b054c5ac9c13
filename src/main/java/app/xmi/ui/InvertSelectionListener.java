/*
 * Flips every row's Delete? checkbox when the Inverse button fires; the dialog's deleteModel must
 * already be built by createBodyComponent.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvertSelectionListener implements ActionListener {
    
    final DeleteModelsDialog parent;
    
    InvertSelectionListener(DeleteModelsDialog parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent ev) {
        parent.deleteModel.toggleAll();
    }

}
