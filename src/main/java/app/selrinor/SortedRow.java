/*
 * Stands for one model row while TableHeaderHandler sorts, comparing two rows key by key in the
 * handler's sortKeys order.
 */
package app.selrinor;

import java.util.Iterator;

class SortedRow implements Comparable {
   int row;

   final TableHeaderHandler owner;

   public SortedRow(TableHeaderHandler headerhandler, int i) {
      super();
      owner = headerhandler;
      row = i;
   }

   public int compareTo(Object other) {

      int row1 = row;
      int row2 = ((SortedRow) other).row;
      // The first key whose values differ decides the result; if every key ties, 0 is returned.
      Iterator iterator = owner.sortKeys.iterator();
      do {
         if (!iterator.hasNext()) {
            break;
         }
         SortKey sortkey = (SortKey) iterator.next();
         int column = sortkey.column;
         Object value1 = owner.model.getValueAt(row1, column);
         Object value2 = owner.model.getValueAt(row2, column);
         int result;
         // Null cells sort before non-null ones before direction is applied, so under a descending
         // key they come last.
         if (value1 == null && value2 == null) {
            result = 0;
         } else if (value1 == null) {
            result = -1;
         } else if (value2 == null) {
            result = 1;
         } else {
            result = owner.getComparator(column).compare(value1, value2);
         }
         if (result != 0) {
            // Only -1 flips the sign: a comparator result of 3 under a descending key returns -3.
            return sortkey.direction != -1 ? result : -result;
         }
      } while (true);
      return 0;
   }
}
