/*
 * A resource-selection dialog for a use case's human resources, bound to one table cell. Each
 * override first runs the base dialog behaviour, then tells the owner's table model that cell
 * (rowIndex, columnIndex) changed so the table redraws it. If the owner's column is being edited,
 * refreshEditor and restartEditing also stop the cell editor, reselect the use case and reopen
 * editing on the selected row. The removal prompt names both the resource and the use case.
 */
package app.awt;

import java.awt.Component;

import javax.swing.JTable;

import app.command.CommandRunner;
import app.fields.EditHandler;
import app.common.ElementModel;
import app.i18n.LanguageManager;
import app.core.LockableElement;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.search.ResourceProvider;
import app.search.ResourceSelectDialog;
import app.table.EditableTable;

class HumanResourceRemovalEditor extends ResourceSelectDialog {
    HumanResourceRemovalEditor(
            HumanResourcesEditor owner,
            ElementModel elementModel,
            ResourceProvider resourceProvider,
            ModelRepository2 repository,
            Component parent,
            LockableElement lockableElement,
            boolean editable,
            CommandRunner commandRunner,
            EditHandler editHandler,
            int rowIndex,
            int columnIndex,
            JTable table) {
        // The table, row and column are kept so that every later callback updates the same cell
        // the dialog was opened for.
        super(elementModel, resourceProvider, repository, parent, lockableElement, editable, commandRunner, editHandler);
        this.owner = owner;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.table = table;
    }

    /**
     * @see app.search.ResourceSelectDialog#refreshEditor()
     */
    @Override
    protected void refreshEditor() {
        super.refreshEditor();
        owner.model.fireTableCellUpdated(rowIndex, columnIndex);
        // The current editor is stopped before the use case is reselected and editing is reopened
        // on the table's selected row, so the cell editor is rebuilt against the updated value.
        if (owner.model.isEditingColumn(owner.column)) {
            owner.model.getTable().getCellEditor().stopCellEditing();
            owner.model.setSelectedElement(owner.useCase, owner.column);
            owner.model.getTable().editCellAt(
                    owner.model.getTable().getSelectedRow(),
                    owner.column);
        }
    }

    /**
     * @see app.search.ResourceSelectDialog#commitEdit()
     */
    @Override
    protected void commitEdit() {
        super.commitEdit();
        // Editing is finished only when the table is still editing exactly this dialog's cell. If
        // the user has moved to another cell, that editor is left alone.
        if (table instanceof EditableTable && table.isEditing()
                && table.getEditingColumn() == columnIndex
                && table.getEditingRow() == rowIndex) {
            EditableTable.finishEditing((EditableTable) table, rowIndex,
                    columnIndex, this);
        }
        // This runs in every case, after any editing has been finished, so the cell shows the
        // committed value.
        owner.model.fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * @see app.search.ResourceSelectDialog#removeConfirmMessage(app.model.ModelElement4)
     */
    @Override
    protected String removeConfirmMessage(ModelElement4 element) {
        // The {0} placeholder takes the element's nickname and {1} the owner use case's nickname,
        // formatted through the language manager.
        return LanguageManager
                .getInstance()
                .format(
                        "Are you sure you want to remove {0} from the human resources of {1}?",
                        new String[] { element.getNickname(),
                                owner.useCase.getNickname() });
    }

    /**
     * @see app.search.ResourceSelectDialog#restartEditing()
     */
    @Override
    protected void restartEditing() {
        // Runs the same refresh sequence as refreshEditor, after the base dialog has restarted
        // editing.
        super.restartEditing();
        owner.model.fireTableCellUpdated(rowIndex, columnIndex);
        if (owner.model.isEditingColumn(owner.column)) {
            owner.model.getTable().getCellEditor().stopCellEditing();
            owner.model.setSelectedElement(owner.useCase, owner.column);
            owner.model.getTable().editCellAt(
                    owner.model.getTable().getSelectedRow(),
                    owner.column);
        }
    }

    /**
     * @see app.search.ResourceSelectDialog#onValueSet(java.lang.Object,boolean)
     */
    @Override
    public void onValueSet(Object value, boolean changed) {
        super.onValueSet(value, changed);
        // The cell is refreshed whether or not the value actually changed.
        owner.model.fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * The model row and column of the cell this dialog edits.
     */
    final int rowIndex;

    final int columnIndex;

    final JTable table;

    final HumanResourcesEditor owner;
}
