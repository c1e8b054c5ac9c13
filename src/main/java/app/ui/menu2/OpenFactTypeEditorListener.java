/*
 * Opens the fact type editor for the menu's element in its repository's project; buildMenu
 * attaches it only to model type FactType, and any other element class fails the cast.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ElementEditors;
import app2.model.FactTypeElement;

class OpenFactTypeEditorListener implements ActionListener {

   final ElementContextMenu owner;

   OpenFactTypeEditorListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      ElementEditors.open((FactTypeElement) owner.element,
              owner.element.getModelRepository().getProject());
   }
}
