package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Commits the check box editor whenever the check box is toggled.
 */
class CheckBoxActionListener implements ActionListener {

    final CheckBoxCellEditor editor;
    final TableHost owner;
    
    CheckBoxActionListener(CheckBoxCellEditor editor,
            TableHost owner) {
        this.editor = editor;
        this.owner = owner;
    }

    /**
     * Ends the edit on every toggle, so one click reaches the model.
     */
    public void actionPerformed(ActionEvent actionevent) {
        editor.stopCellEditing();

        // When stopping editing, move focus back to table
        editor.owner.table.requestFocus(); 
    }

}
