/*
 * Opens the link dialog for the menu's element through LinkDialogs, passing the root of the menu's
 * invoker component; wired to the Show Link item.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.link.LinkDialogs;

class ShowLinkListener2 implements ActionListener {

   final ElementContextMenu owner;

   ShowLinkListener2(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      LinkDialogs.show(SwingUtilities.getRoot(owner.getInvoker()), owner.element);
   }
}
