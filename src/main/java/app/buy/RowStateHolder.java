/*
 * Declares enabled, editable and visible state for an object, of which only enabled has a setter.
 */
package app.buy;

interface RowStateHolder {
  boolean isEnabled();
  boolean isEditable();
  boolean isVisible();
  void setEnabled(boolean enabled);
}
