/*
 * Deferred half of ColumnWidthTask: applies the width fractions it prepared to the model's table
 * when the list panel runs it as its pending action.
 */
package app.requirement.list;

import app.search.ColumnWidth;
import app.search.ColumnWidths;

class ColumnWidthApplyTask implements Runnable {

    final ColumnWidth[] widths;

    final ColumnWidthTask parent;

    ColumnWidthApplyTask(ColumnWidthTask parentTask, ColumnWidth[] widthArr) {
        this.parent = parentTask;
        this.widths = widthArr;
    }

    @Override
    public void run() {
        ColumnWidths.fitColumnWidths(this.parent.model.table, this.widths);
    }
}
