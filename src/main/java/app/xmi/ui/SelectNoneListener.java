/*
 * Clears the delete checkbox of every row when the None button fires; the dialog's deleteModel
 * must already exist.
 */
package app.xmi.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectNoneListener implements ActionListener {
    
    final DeleteModelsDialog parent;
    
    SelectNoneListener(DeleteModelsDialog parent) {
        this.parent = parent;
    }

    public void actionPerformed(ActionEvent ev) {
        parent.deleteModel.setAllSelected(false);
    }

}
