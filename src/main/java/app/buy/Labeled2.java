package app.buy;

/**
 * For rows that can report a label.
 */
interface Labeled2 {
  String getLabel();
}
