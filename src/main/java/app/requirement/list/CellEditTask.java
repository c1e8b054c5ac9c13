/*
 * Runs on the event thread after RequirementFocusTask has reloaded the table. It finds the new
 * requirement's row, starts editing the cell in the model column given by getFixedRowCount (0, the
 * name column), focuses the editor, selects all its text if it is a text field, and scrolls the
 * cell into view.
 */
package app.requirement.list;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.text.JTextComponent;

import app.util.Logger;

class CellEditTask implements Runnable {

    final RequirementFocusTask focusTask;

    CellEditTask(RequirementFocusTask task) {
        this.focusTask = task;
    }

    @Override
    public void run() {
        int selectedRowIndex = focusTask.task.owner.model.indexOfRequirement(focusTask.task.requirement);
        int columnIndex = focusTask.task.owner.table.convertColumnIndexToView(focusTask.task.owner.model.getFixedRowCount());
        focusTask.task.owner.table.editCellAt(selectedRowIndex, columnIndex);
        try {
            // If the editor is not a DefaultCellEditor, the cast throws and the exception is only
            // logged, leaving focus and scrolling untouched.
            Component component = ((DefaultCellEditor) focusTask.task.owner.table.getCellEditor(selectedRowIndex, columnIndex)).getComponent();
            component.requestFocus();
            if (component instanceof JTextComponent) {
                ((JTextComponent) component).selectAll();
            }
            focusTask.task.owner.table.scrollRectToVisible(focusTask.task.owner.table.getCellRect(selectedRowIndex, columnIndex, true));
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }
}
