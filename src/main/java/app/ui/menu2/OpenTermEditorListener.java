/*
 * Opens the term editor for the menu's element in its repository's project; buildMenu attaches it
 * only to model type Glossary, and any other element class fails the cast.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ElementEditors;
import app2.model.GlossaryElement;

class OpenTermEditorListener implements ActionListener {

   final ElementContextMenu owner;

   OpenTermEditorListener(ElementContextMenu elementContextMenu) {
      this.owner = elementContextMenu;
   }

   public void actionPerformed(ActionEvent evt) {
      ElementEditors.open((GlossaryElement) owner.element,
              owner.element.getModelRepository().getProject());
   }
}
