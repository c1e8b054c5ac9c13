package app.awt;

import javax.swing.JTable;

import app.project.Project2;
import app.sorting.ColumnSorter;
import app.util.Logger;

/**
 * Changes the requested column for ordering the use case table.
 */
class SortColumnHandler extends ColumnSorter {

    final Project2 model;
    final UseCasePanel owner;

    /**
     * Creates the handler.
     * @param owner owning panel
     * @param table backing table
     * @param model project model
     */
    SortColumnHandler(UseCasePanel owner, JTable table, Project2 model) {
        super(table);
        this.owner = owner;
        this.model = model;
    }

    /**
     * Sorts by column.
     */
    @Override
    protected void sortByColumn(int modelIndex) {
        final UseCaseColumn mode = owner.model.getMode();
        // sort column codes stored in the project settings
        final int newSort;
        if(mode.isNameColumn(modelIndex))
            newSort = 0;
        else if(mode.isOwnerColumn(modelIndex))
            newSort = 1;
        else if(mode.isStatusColumn(modelIndex)) {
            // Some columns cannot be sorted in a given mode; the click is then ignored and the
            // sort state does not change.
            if(mode == UseCaseColumn.EDITABLE_COLUMN)
                return;
            newSort = 2;
        }
        else if(mode.isSupportingColumn(modelIndex)) {
            if(mode == UseCaseColumn.NAME_COLUMN)
                return;
            newSort = 3;
        }
        else if(mode.isEditableColumn(modelIndex)) {
            if(mode == UseCaseColumn.RANK_COLUMN)
                return;
            newSort = 4;
        }
        else if(mode.isPriorityColumn(modelIndex))
            newSort = 5;
        else if(mode.isActorsColumn(modelIndex))
            newSort = 6;
        else if(mode.isDescriptionColumn(modelIndex))
            newSort = 7;
        else {
            Logger.warn("[use case list] Non-handled sorting column (from table model): " + modelIndex);
            // An unknown column falls back to the name code 0, so a click never leaves the sort
            // state unset.
            newSort = 0;
        }
        // if the column we want to sort on is already selected for sorting
        if(newSort == model.getSettings().
        getSortState().getSortColumn())
            model.getSettings().getSortState().
            setAscending(
            !model.getSettings().getSortState().isAscending());
        else {
            // otherwise, set a new column to sort on and set ascending to
            // true
            model.getSettings().getSortState().
            setSortColumn((char) newSort);
            model.getSettings().getSortState().setAscending(true);
        }
        // do the actual sorting
        final SelectionOptions options = new SelectionOptions(owner.table);
        // The refresh is marked read-only because sorting only reorders rows and changes no data.
        options.setReadOnly(true);
        owner.model.refresh(options);
        // update the header
        owner.table.getTableHeader().repaint();

    }

}
