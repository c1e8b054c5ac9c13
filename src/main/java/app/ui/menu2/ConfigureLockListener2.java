/*
 * Opens lock configuration for the context menu's current element, passing the topmost ancestor of
 * the menu's invoker component as found by SwingUtilities.getRoot.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ConfigureLockListener2 implements ActionListener {

   final ElementContextMenu owner;

   ConfigureLockListener2(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.element.configureLock(SwingUtilities.getRoot(owner.getInvoker()));
   }
}
