/*
 * Forwards the chooser toolbar's move-down button action to ProcedureChooser.moveProcedureDown,
 * which swaps the selected procedure with the next one.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownProcedureListener implements ActionListener {
    final ProcedureChooser panel;

    MoveDownProcedureListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        this.panel.moveProcedureDown();
    }
}
