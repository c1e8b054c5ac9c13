/*
 * Commands a view offers: open, close, title, save, undo, redo, print, exit.
 */
package app.ui;

public interface ViewActions {
  public void open();
  public void close();
  public String getTitle();
  public void save();
  public void undo();
  public void redo();
  public void print();
  public void exit();
}
