/*
 * Receives the rows and columns chosen in a GridSizePopup.
 */
package app.print;

abstract interface SizeSelectionListener
{
  public abstract void onSizeSelected(int rows, int columns);
}
