/*
 * Orders rows by the container index looked up in rankMap. Header rows and rows whose element is
 * missing from the map are placed after all indexed rows. Ties go to header rows first, then to
 * SortComparison with the sort context and direction.
 */
package app.awt;

import java.util.Map;

import app.dialog5.NaturalOrderComparator;
import app.sort.SortComparison;
import app.sort.SortContext;

class RankComparator
        extends
        NaturalOrderComparator {
    RankComparator(
            RankColumnSet owner,
            Map rankMap,
            SortContext sortContext,
            int direction) {
        super();
        this.owner = owner;
        this.rankMap = rankMap;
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
        // Header rows and unlisted elements both get -1 as the marker for having no index.
        Integer r1 = row1.getElement() == null ? null
                : (Integer) rankMap
                        .get(row1.getElement());
        Integer r2 = row2.getElement() == null ? null
                : (Integer) rankMap
                        .get(row2.getElement());
        if (r1 == null) {
            r1 = Integer
                    .valueOf(-1);
        }
        if (r2 == null) {
            r2 = Integer
                    .valueOf(-1);
        }
        int d = r1.intValue()
                - r2.intValue();
        // When the indices differ, a side with -1 always sorts last. For example, r1 = -1 and r2 =
        // 2 give d = -3, yet the check returns 1, so the unlisted row goes after.
        if (d != 0) {
            if (r1.intValue() == -1) {
                return 1;
            }
            if (r2.intValue() == -1) {
                return -1;
            }
            return d;
        }
        // With the same index (including both being -1), a header row sorts before an element row,
        // and two header rows compare equal.
        if (row1.getElement() == null) {
            return row2.getElement() == null ? 0 : -1;
        }
        if (row2.getElement() == null) {
            return 1;
        }
        // Each container index is given to one use case, so distinct elements that share an index
        // are both unlisted; SortComparison orders them.
        return SortComparison.compare(
                row1.getElement(),
                row2.getElement(),
                sortContext,
                direction);
    }

    final Map rankMap;

    final SortContext sortContext;

    final int direction;

    final RankColumnSet owner;
}
