/*
 * Forwards the chooser toolbar's move-up button action to ProcedureChooser.moveProcedureUp, which
 * swaps the selected procedure with the previous one.
 */
package app.garnelix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveUpProcedureListener implements ActionListener {
    final ProcedureChooser panel;

    MoveUpProcedureListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        this.panel.moveProcedureUp();
    }
}
