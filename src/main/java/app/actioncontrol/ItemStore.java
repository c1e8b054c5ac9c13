/*
 * Declares storing a set of items and looking one up by its string identifier.
 */
package app.actioncontrol;

public interface ItemStore {
  public void setItems(Object[] items);
  public Object [] getItems();
  public Object getItem(String identifier);
}
