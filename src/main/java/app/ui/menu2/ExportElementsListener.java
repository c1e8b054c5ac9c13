/*
 * Exports the model elements captured when the item was built through the explorer presenter,
 * passing the root of the menu's invoker component.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.dependents.ExplorerEvents;
import app.model.ModelElement3;

class ExportElementsListener implements ActionListener {

   final ModelElement3[] elements;
   final ElementTreeMenu owner;

   ExportElementsListener(ElementTreeMenu elementTreeMenu, ModelElement3[] elements) {
      this.owner = elementTreeMenu;
      this.elements = elements;
   }

   public void actionPerformed(ActionEvent evt) {
      ExplorerEvents.getInstance().getPresenter().export(elements, SwingUtilities.getRoot(owner.getInvoker()));
   }
}
