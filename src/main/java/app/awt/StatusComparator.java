/*
 * Orders table rows by the position of their status in StatusValue.statusOrder; header rows take
 * their status from the row itself. Within one status a header row goes first, and element rows
 * fall back to SortComparison with the sort context and direction.
 */
package app.awt;

import app.dialog5.NaturalOrderComparator;
import app.sort.SortComparison;
import app.sort.SortContext;

class StatusComparator extends NaturalOrderComparator {
    StatusComparator(StatusColumnSet owner, SortContext sortContext, int direction) {
        super();
        this.owner = owner;
        this.sortContext = sortContext;
        this.direction = direction;
    }

    /**
     * @see app.dialog5.NaturalOrderComparator#compare(java.lang.Object,
     *      java.lang.Object)
     */
    @Override
    public int compare(Object o1, Object o2) {
        app.awt.UseCaseRow row1 = (app.awt.UseCaseRow) o1;
        app.awt.UseCaseRow row2 = (app.awt.UseCaseRow) o2;
        // For example, statuses 4 and 1 give positions 5 and 2, so d = 3 and the status-4 row
        // sorts after.
        int d = StatusValue.statusPosition(row1.getElement() == null ? row1
                .getStatus().intValue() : row1.getElement().getStatus())
                - StatusValue.statusPosition(row2.getElement() == null ? row2
                        .getStatus().intValue() : row2.getElement().getStatus());
        if (d != 0) {
            return d;
        }
        // A header row is placed ahead of an element row that has the same status.
        if (row1.getElement() == null) {
            return -1;
        }
        if (row2.getElement() == null) {
            return 1;
        }
        return SortComparison.compare(
                row1.getElement(),
                row2.getElement(),
                sortContext,
                direction);
    }

    final SortContext sortContext;

    final int direction;

    final StatusColumnSet owner;
}
