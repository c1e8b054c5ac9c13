/*
 * The target that ContextMenuModel and its contributors fill with items, components and
 * separators.
 */
package app.search;

import java.awt.Component;

import javax.swing.JMenuItem;

public interface MenuSink {
  public void addItem(JMenuItem i);
  public void addComponent(Component c);
  public void addSeparator();
}
