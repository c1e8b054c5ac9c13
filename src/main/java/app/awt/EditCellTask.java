/*
 * Queued by SelectRowTask, this task starts editing the edit column of the row that holds that
 * task's element. It puts focus in the editor field, selects the field's text when it is a text
 * component, and scrolls the cell into view.
 */
package app.awt;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.text.JTextComponent;

import app.util.Logger;

class EditCellTask implements Runnable {
    final SelectRowTask parent;
    EditCellTask(SelectRowTask aParent) {
        parent = aParent;
    }

    public void run() {
        // start editing the new element's row
        int aIndex = this.parent.owner.rowModel.indexOfElement(this.parent.element);
        // The row model gives a model column index, which is converted to a view index because
        // editCellAt works on view columns.
        int aColumn = this.parent.owner.table
                              .convertColumnIndexToView(this.parent.owner.rowModel.getEditColumn());
        this.parent.owner.table.editCellAt(aIndex, aColumn);

        try {
            DefaultCellEditor cell = (DefaultCellEditor) this.parent.owner.table.getCellEditor(
                    aIndex, aColumn);
            Component field = cell.getComponent();
            field.requestFocus();

            if (field instanceof JTextComponent) {
                ((JTextComponent) field).selectAll();
            }

            this.parent.owner.table.scrollRectToVisible(
                    this.parent.owner.table.getCellRect(aIndex, aColumn, true));
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
