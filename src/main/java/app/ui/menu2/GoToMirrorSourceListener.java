package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

/**
 * The element menu's "Go to Mirror Source": the element that the mirror stands for is revealed
 * and selected in the menu's tree.
 */
class GoToMirrorSourceListener implements ActionListener {
   final ElementContextMenu owner;
   final ModelElement3 source;

   GoToMirrorSourceListener(ElementContextMenu elementContextMenu, ModelElement3 source) {
      this.owner = elementContextMenu;
      this.source = source;
   }

   public void actionPerformed(ActionEvent evt) {
      owner.tree.selectAndReveal(source, false);
   }
}
