/*
 * Exposes the menu-building methods of SlotsMenu through the MenuFactory interface, so the model
 * menu builder can add items and bind listeners to them.
 */
package app.ui.menu;

import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

class SlotMenuAdapter implements MenuFactory {
   final SlotsMenu owner;

   SlotMenuAdapter(SlotsMenu owner) {
      this.owner = owner;
   }

   public JMenuItem createMenuItem(String id, String group, String text, ImageIcon icon) {
      return this.owner.createMenuItem(id, group, text, icon);
   }

   public JMenu createMenu(String id, String group, String text) {
      return this.owner.createMenu(id, group, text);
   }

   public void addMenuItemAction(JMenuItem item, String id, ActionListener listener) {
      // The listener is bound to the action registered under id, wrapped in a ListenerAction; the
      // item argument itself is left untouched.
      this.owner.actionFor(id).setAction(new ListenerAction(this, listener));
   }
}
