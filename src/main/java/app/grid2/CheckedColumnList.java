/*
 * Tracks the columns the grid's child strategy has been told about and remembers each column's
 * flag state as read from ColumnUtil.isFlagged, so that reset reloads the grid only when a flag
 * has changed since it was last read. GridElementListener calls onSelect when it attaches
 * listeners to a child and onDeselect when it detaches them, which keeps the tracked array in step
 * with the grid's children. accepts widens the inherited filter so that flagged elements are also
 * admitted.
 */
package app.grid2;

import app.model.Column;
import app.model.ColumnUtil;
import app.model.ModelElement3;

class CheckedColumnList
    extends ProcedureExpandFilter {
    /**
     * Tracked entries in the order they were selected. The array is null or empty when nothing is
     * tracked, and it never holds the same column instance twice because onSelect checks by
     * identity before adding.
     */
    private ColumnCheckEntry[] checks = null;
    final ColumnListPanel grid;

    CheckedColumnList(ColumnListPanel grid) {
        super(grid);
        this.grid = grid;
    }

    @Override
    public boolean accepts(ModelElement3 element) {
        return super.accepts(element) || ColumnUtil.isFlagged(element);
    }

    /**
     * Re-reads the flag of every tracked column and reloads the grid if any changed.
     */
    @Override
    public void reset() {
        if (this.checks != null && this.checks.length > 0) {
            boolean changed = false;
            for (ColumnCheckEntry e : checks) {
                boolean checked = ColumnUtil.isFlagged(e.getColumn());
                // Only entries whose stored state differs from the model are updated, so a reset
                // with no flag changes leaves the grid untouched.
                if (e.isChecked() != checked) {
                    e.setChecked(checked);
                    changed = true;
                }
            }
            if (changed) {
                this.grid.painter.setDirty(true);
                this.grid.reloadColumns(false);
                this.grid.refreshView();
            }
        }
    }

    @Override
    public void onSelect(ModelElement3 object) {
        if (!(object instanceof Column)) {
            return;
        }
        Column column = (Column)object;
        // A repeated select of the same instance is ignored, so the array grows by at most one
        // entry per distinct column.
        if (containsColumn(column)) {
            return;
        }
        ColumnCheckEntry entry = new ColumnCheckEntry(this, column);
        boolean checked = ColumnUtil.isFlagged(column);
        entry.setChecked(checked);
        // The array grows by copying into an array one slot longer. For example, with two entries
        // the new entry is written at index 2.
        if (this.checks == null || this.checks.length == 0) {
            this.checks = new ColumnCheckEntry[] {
                entry};
        }
        else {
            int length = this.checks.length;
            ColumnCheckEntry[] temp = new ColumnCheckEntry[length + 1];
            System.arraycopy(checks, 0, temp, 0, length);
            temp[length] = entry;
            this.checks = temp;
        }
    }

    /**
     * This method examines whether associated column set contains the specified one.
     * @param column the column to look for
     * @return true if the column is tracked
     */
    private boolean containsColumn(Column column) {
        boolean result = false;
        if (column != null) {
            int index = indexOfColumn(column);
            result = index >= 0;
        }
        return result;
    }

    /**
     * This method retrieves index of a specified column.
     * @param column the column to look for
     * @return the index of the column, or -1 if it is not tracked
     */
    private int indexOfColumn(Column column) {
        int result = -1;
        if (column != null && this.checks != null) {
            int length = this.checks.length;
            // The loop stops at the first match, and columns are compared by identity rather than
            // with equals.
            for (int i = 0; result == -1 && i < length; i++) {
                if (column == this.checks[i].getColumn()) {
                    result = i;
                }
            }
        }
        return result;
    }

    @Override
    public void onDeselect(ModelElement3 object) {
        if (object instanceof Column) {
            Column column = (Column)object;
            int index = indexOfColumn(column);
            if (index >= 0) {
                int length = this.checks.length;
                // Removing the only entry sets the array back to null rather than to an empty
                // array. Otherwise the entries on each side of the index are copied around the
                // gap; for example, removing index 1 of 3 copies entry 0 and then entry 2 into a
                // two-slot array.
                if (length == 1) {
                    this.checks = null;
                }
                else {
                    ColumnCheckEntry[] temp = new
                        ColumnCheckEntry[this.checks.length - 1];
                    System.arraycopy(this.checks, 0, temp, 0, index);
                    System.arraycopy(this.checks, index + 1, temp,
                                     index, length - 1 - index);
                    this.checks = temp;
                }
            }
        }
    }
}
