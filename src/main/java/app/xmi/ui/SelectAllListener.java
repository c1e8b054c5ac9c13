/*
 * Ticks the delete checkbox of every row when the All button fires; the dialog's deleteModel must
 * already exist.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {
    
    final DeleteModelsDialog parent;
    
    SelectAllListener(DeleteModelsDialog parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent ev) {
        parent.deleteModel.setAllSelected(true);
    }

}
