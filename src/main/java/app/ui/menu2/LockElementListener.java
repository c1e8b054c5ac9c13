/*
 * Locks the context menu's current element through its own UI, passing the root of the component
 * the menu was invoked on.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class LockElementListener implements ActionListener {

   final ElementContextMenu owner;

   LockElementListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.element.lockWithUI(SwingUtilities.getRoot(owner.getInvoker()));
   }
}
