package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;

/**
 * The element menu's "Commit...": the menu's element is committed through the tree's menu
 * handler, as the selection menu's commit does for its selection.
 */
class ElementCommitListener implements ActionListener {
   final ElementContextMenu owner;

   ElementCommitListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.getMenuHandler().commit(SwingUtilities.getRoot(owner.getInvoker()), null, null,
              new ModelElement3[] { owner.element });
   }
}
