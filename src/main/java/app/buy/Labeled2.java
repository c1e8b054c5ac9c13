package app.buy;

/**
 * For rows that can report a label.
 */
interface Labeled2 {
  String getLabel();

  /** The id the row is selected and marked by: its label. */
  default String getRowId() {
    return getLabel();
  }
}
