/*
 * A MenuSink that passes items, components and separators straight to a JMenu, so ContextMenuModel
 * can fill it with the same routine it uses for popups.
 */
package app.search;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

class JMenuSink implements MenuSink {
  public final JMenu menu;
  public JMenuSink(JMenu menu) {
    this.menu = menu;
  }
  public void addItem(JMenuItem item) {
    menu.add(item);
  }
  public void addComponent(Component c) {
    menu.add(c);
  }
  public void addSeparator() {
    menu.addSeparator();
  }
}
