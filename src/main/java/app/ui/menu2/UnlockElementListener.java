/*
 * Unlocks the context menu's current element, passing the root of the component the menu was
 * invoked on; wired to the Unlock item.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class UnlockElementListener implements ActionListener {

   final ElementContextMenu owner;

   UnlockElementListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.element.unlock(SwingUtilities.getRoot(owner.getInvoker()));
   }
}
