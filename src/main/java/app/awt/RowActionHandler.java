package app.awt;

import app.model.UseCase3;

/**
 * Moves the table selection to the proper row after use case changes.
 */
class RowActionHandler implements PoolChangeListener {

    final UseCasePanel owner;

    /**
     * Creates the listener.
     * @param owner owning panel
     */
    RowActionHandler(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Selects the edit-start row.
     */
    public void onEditStarted(UseCase3 z) {
        moveTo(z, owner.model.getStartRow());
    }

    /**
     * Refreshes the table in the editable mode, otherwise selects the next row.
     */
    public void onEditFinished(UseCase3 z) {
        if (owner.model.getMode() == UseCaseColumn.EDITABLE_COLUMN) {
            // The previous flag is saved and restored, not cleared, so a nested call inside an
            // outer suppressed section leaves suppression on.
            final boolean suppress = owner.suppressEvents;
            try {
                owner.suppressEvents = true;
                final SelectionOptions selOp = new SelectionOptions(owner.table);
                owner.model.refresh(selOp);
            }
            finally {
                owner.suppressEvents = suppress;
            }
        } else {
            moveTo(z, owner.model.getNextRow());
        }
    }

    /**
     * Selects the value-changed row.
     */
    public void onValueChanged(UseCase3 z) {
        moveTo(z, owner.model.getValueRow());
    }

    /**
     * Selects the actors row, stopping any active editor first.
     */
    public void onActorsChanged(UseCase3 z) {
        // An editor open on the actors column is stopped before the row moves, so its pending
        // value is committed rather than left on a row that changes.
        if (owner.table.isEditing() &&
        owner.model.isActorsEditColumn(owner.table.getEditingColumn())) {
            owner.table.getCellEditor().stopCellEditing();
        }
        moveTo(z, owner.model.getActorsRow());
    }

    /**
     * Selects the status row, stopping any active editor first.
     */
    public void onStatusChanged(UseCase3 z) {
        if (owner.table.isEditing() &&
        owner.model.isStatusEditColumn(owner.table.getEditingColumn())) {
            owner.table.getCellEditor().stopCellEditing();
        }
        moveTo(z, owner.model.getStatusRow());
    }

    /**
     * Refreshes or moves after a priority change.
     */
    public void onPriorityChanged(UseCase3 z) {
        // A full refresh is needed when the priority affects row order or visibility: in name
        // mode, in rank mode, or when completed items are hidden.
        final boolean toRefresh = ((owner.model.getMode() == UseCaseColumn.NAME_COLUMN) ||
        ((!UseCasePanel.isShowCompleted()) ||
        (owner.model.getMode() == UseCaseColumn.RANK_COLUMN)));
        if (toRefresh) {
            final boolean suppress = owner.suppressEvents;
            try {
                owner.suppressEvents = true;
                final SelectionOptions selOp = new SelectionOptions(owner.table);
                owner.model.refresh(selOp);
            }
            finally {
                owner.suppressEvents = suppress;
            }
        } else {
            moveTo(z, owner.model.getPriorityRow());
        }
    }

    /**
     * Selects the newly added task-pool row.
     */
    public void onTaskPoolAdded(UseCase3 z) {
        moveTo(z, owner.model.getTaskPoolRow());
    }

    /**
     * Selects the target row.
     */
    private void moveTo(UseCase3 z, int r) {
        // The table is repainted even when the target row cannot be selected.
        owner.table.repaint();
        // Unselectable rows, such as an invalid index, are ignored instead of raising an error.
        if (owner.model.isSelectableRow(r)) {
            final boolean suppress = owner.suppressEvents;
            try {
                owner.suppressEvents = true;
                // Events are suppressed during the selection so that the selection listener does
                // not reload the detail pane.
                owner.model.setSelectedElement(z, r);
            }
            finally {
                owner.suppressEvents = suppress;
            }
        }
    }

}
