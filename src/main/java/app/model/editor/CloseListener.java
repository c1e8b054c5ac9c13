/*
 * Action listener that, when fired, has the editor panel given at construction call
 * registerListeners.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {

   CloseListener(ModelEditorPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.owner.registerListeners();
   }

   final ModelEditorPanel owner;
}
