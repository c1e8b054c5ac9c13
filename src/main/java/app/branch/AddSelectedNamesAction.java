/*
 * Action built for one mouse event on a table whose model is a ProjectTableModel2. When fired, it
 * collects the names of the rows selected in that table and hands them, with the panel's current
 * revision, to the panel's history controller.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import app.table.ObjectTable;
import app.checkin.serial.ResultBase;

class AddSelectedNamesAction implements ActionListener {

    final MouseEvent event;

    final RevisionHistoryPanel dialog;

    AddSelectedNamesAction(RevisionHistoryPanel dialog, MouseEvent event) {
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event's source must be the ObjectTable, or this cast fails.
        ObjectTable table = (ObjectTable) event.getComponent();
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows != null) {
            List names = new ArrayList();
            for (int row : selectedRows) {
                ResultBase node = ((ProjectTableModel2) table.getModel()).itemAt(row);
                // Rows with no item are skipped, so the array passed on may be shorter than the
                // selection, or empty.
                if (node != null) {
                    names.add(node.getName());
                }
            }

            dialog.historyController.onFilesSelected(dialog.currentRevision, (String[]) names.toArray(new String[names.size()]));
        }
    }

}
