/*
 * Ends the owning perspective cell editor's edit whenever its check box fires an action, so each
 * toggle is committed at once.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellEditorStopListener implements ActionListener {

    final PerspectiveCellEditor owner;

    CellEditorStopListener(PerspectiveCellEditor perspectiveCellEditor) {

        owner = perspectiveCellEditor;
    }

    public void actionPerformed(ActionEvent e) {
        owner.stopCellEditing();
    }
}
