/*
 * Forwards the chooser toolbar's rename button action to ProcedureChooser.renameProcedure, which
 * prompts for a new unique name.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameProcedureListener implements ActionListener {
    final ProcedureChooser panel;

    RenameProcedureListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        this.panel.renameProcedure();
    }
}
