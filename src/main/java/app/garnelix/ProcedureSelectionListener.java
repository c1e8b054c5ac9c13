/*
 * Enables the chooser's buttons from the settled selection: rename and delete for any row, up for
 * rows after the first, and down for rows before the last.
 */
package app.garnelix;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProcedureSelectionListener implements ListSelectionListener {
    final ProcedureChooser panel;

    ProcedureSelectionListener(ProcedureChooser panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent evt) {
        if (!evt.getValueIsAdjusting()) {
            int index = this.panel.procedureList.getSelectedIndex();
            int count = this.panel.model.getSize();
            this.panel.renameButton.setEnabled(index > -1);
            this.panel.deleteButton.setEnabled(index > -1);
            this.panel.moveUpButton.setEnabled(index > 0);
            // The index > -1 check matters because -1 < count - 1 holds for any non-empty list.
            this.panel.moveDownButton.setEnabled(index > -1 && index < count - 1);
        }
    }
}
