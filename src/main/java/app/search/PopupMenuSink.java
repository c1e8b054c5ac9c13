/*
 * A MenuSink that appends items, components and separators to a JPopupMenu;
 * ContextMenuModel.getPopupMenu uses it to build each popup on demand.
 */
package app.search;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PopupMenuSink implements MenuSink {
  public final JPopupMenu popupMenu;
  public PopupMenuSink(JPopupMenu popupMenu) {
    this.popupMenu = popupMenu;
  }
  public void addItem(JMenuItem item) {
    popupMenu.add(item);
  }
  public void addComponent(Component c) {
    popupMenu.add(c);
  }
  public void addSeparator() {
    popupMenu.addSeparator();
  }
}
