/*
 * Orders table rows by the position of their rank in PriorityLevel.rankOrder. The rank comes from
 * the row's element or, for header rows with no element, from the row itself. Within one rank a
 * header row sorts before element rows, and element rows fall back to SortComparison with the
 * column set's sort context and direction.
 */
package app.awt;

import app.dialog5.NaturalOrderComparator;
import app.sort.SortComparison;
import app.sort.SortContext;

class PriorityComparator extends NaturalOrderComparator {
    PriorityComparator(PriorityColumnSet owner, SortContext sortContext, int direction) {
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
        UseCaseRow row1 = (UseCaseRow) o1;
        UseCaseRow row2 = (UseCaseRow) o2;
        // For example, ranks 3 and 1 give positions 3 and 1, so d = 2 and the rank-3 row sorts
        // after.
        int d = PriorityLevel
                .rankPosition(row1.getElement() == null ? row1.getRank().intValue()
                        : row1.getElement().getRank())
                - PriorityLevel
                        .rankPosition(row2.getElement() == null ? row2.getRank()
                                .intValue() : row2.getElement()
                                .getRank());
        if (d != 0) {
            return d;
        }
        // Header rows have no element, so they win ties against element rows and stay at the top
        // of their group.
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

    final PriorityColumnSet owner;
}
