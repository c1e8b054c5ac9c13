/*
 * Forwards the chooser toolbar's new button action to ProcedureChooser.addProcedure, which prompts
 * for a unique name and appends the procedure.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewProcedureListener implements ActionListener {
    final ProcedureChooser panel;

    NewProcedureListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        this.panel.addProcedure();
    }
}
