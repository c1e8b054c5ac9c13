/*
 * Reports whether an item is checked; ActionItem takes this on.
 */
package ui.model;

public abstract interface Checkable
{
  public abstract boolean isChecked();
}
