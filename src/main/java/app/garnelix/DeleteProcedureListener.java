/*
 * Forwards the chooser toolbar's delete button action to ProcedureChooser.deleteProcedure, which
 * confirms and then removes the selected procedure.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteProcedureListener implements ActionListener {
    final ProcedureChooser panel;

    DeleteProcedureListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        this.panel.deleteProcedure();
    }
}
