/*
 * Sizes the five requirement columns by fractions of the table width, and needs the table to be
 * showing. Otherwise it hands the same fractions to the list panel as a pending
 * ColumnWidthApplyTask.
 */
package app.requirement.list;

import app.search.ColumnWidth;
import app.search.ColumnWidths;

class ColumnWidthTask implements Runnable {

    final RequirementTableModel model;

    ColumnWidthTask(RequirementTableModel tableModel) {
        this.model = tableModel;
    }

    @Override
    public void run() {
        // Name and use cases get 0.35 each, and ID, kind and risk 0.1 each, so the five fractions
        // sum to 1.0.
        ColumnWidth[] columnWidthArr = {new ColumnWidth(0.35f), new ColumnWidth(0.1f), new ColumnWidth(0.1f), new ColumnWidth(0.1f), new ColumnWidth(0.35f)};
        if (this.model.table.isShowing()) {
            ColumnWidths.fitColumnWidths(this.model.table, columnWidthArr);
        } else {
            // Defer until the table is shown
            this.model.taskRunner.setPendingAction(new ColumnWidthApplyTask(this, columnWidthArr));
        }
    }
}
