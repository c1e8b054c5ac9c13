package app.classifier.ui;

import java.util.Comparator;

/**
 * Orders rows by type alone, From (1) before To (2).
 */
class RowComparator implements Comparator {
  final TransitTableModel model;

  RowComparator(TransitTableModel model) {
    this.model = model;
  }

  /**
   * Compares two rows by their transit type.
   * @param row1 the first row to compare
   * @param row2 the second row to compare
   * @return an integer indicating the ordering of the two rows
   */
  public int compareRows(TransitRow row1, TransitRow row2) {
    int answer = 0;
    // Types are 1 and 2, so the subtraction cannot overflow; rows of equal type compare as 0 and
    // keep their order under the stable sort.
    answer = row1.getType() - row2.getType();
    return answer;
  }

  /**
   * Gets a comparative value for evaluating the relative ordering of two rows.
   * @param object1 the first row
   * @param object2 the second row
   * @return a positive value if {@code object1} will appear after {@code object2},
   * a negative value if {@code object1} will precede {@code object2}, or zero if
   * their ordering is immaterial
   */
  public int compare(Object object1, Object object2) {
    // A non-row argument fails with ClassCastException.
    return this.compareRows((TransitRow)object1, (TransitRow)object2);
  }
}
