/*
 * Orders Column objects ascending by getPrecision, the sort TableSyncer.orderChildren applies
 * before reordering a table's column children.
 */
package app.reverse4;

import java.util.Comparator;

import app.model13.Column;

final class ColumnOrderComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        return ((Column) o1).getPrecision() - ((Column) o2).getPrecision();
    }
}
