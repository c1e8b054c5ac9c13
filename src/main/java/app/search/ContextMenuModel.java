/*
 * Holds a fixed array of menu entries and builds either a popup menu or a JMenu from it through a
 * MenuSink, so one populate routine serves both targets. Each entry is handled by its type: null
 * gives a separator, a String gives a text label, a BaseAction gives a menu item, and a
 * MenuContributor adds its own entries. The enabled and presence checks walk the same array, but
 * they look only at actions and contributors.
 */
package app.search;

import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.dropdown.TextValue;
import app.menu.MenuProvider;
import toolbar.action.BaseAction;

/**
 * Items are actions, labels (strings), separators (null) or contributors.
 */
public class ContextMenuModel implements MenuProvider {
  protected final Object[] items;
  /**
   * Filled by each populate call, this maps each action to the item made for it in the most recent
   * build, and getMenuItem reads it.
   */
  private Map<AbstractAction, JMenuItem> menuItems = new HashMap();
  public ContextMenuModel(Object[] items) {
    this.items = items;
  }
  protected boolean hasEnabledItem() {
    for (Object item : items) {
      BaseAction a = null;
      if (item instanceof BaseAction) {
        a = (BaseAction) item;
      }
      else if (item instanceof MenuContributor) {
        if (((MenuContributor) item).hasEnabledItem()) return true;
      }
      if (a != null) {
        if (a.isActionEnabled()) return true;
      }
    }
    return false;
  }
  
  /**
   * Labels and separators never count, and a contributor without items does not end the scan.
   */
  protected boolean hasItem() {
    for (Object item : items) {
      BaseAction a = null;
      if (item instanceof BaseAction) {
        a = (BaseAction) item;
      }
      else if (item instanceof MenuContributor) {
        if (((MenuContributor) item).hasItem()) return true;
      }
      if (a != null) {
        return true;
      }
    }
    return false;
  }
  
  protected void populate(MenuSink menu) {
    // Cleared first so that the map holds only items of the menu built last.
    menuItems.clear();
    for (Object it : items) {
      if (it == null) menu.addSeparator();
      else if (it instanceof String) {
        menu.addComponent(new TextValue((String) it));
      }
      else if (it instanceof BaseAction) {
        BaseAction action = (BaseAction) it;
        NoTooltipMenuItem item = new NoTooltipMenuItem(action);
        menu.addItem(item);
        menuItems.put(action, item);
      }
      else if (it instanceof MenuContributor) {
        ((MenuContributor) it).populate(menu);
      }
    }
  }
  protected JMenuItem getMenuItem(AbstractAction action) {
    return menuItems.get(action);
  }
  
  public final JPopupMenu getPopupMenu() {
    JPopupMenu m = new JPopupMenu();
    populate(new PopupMenuSink(m));
    return m;
  }
  
  public final void populateMenu(JMenu menu) {
    populate(new JMenuSink(menu));
  }
}
