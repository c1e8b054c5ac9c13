/*
 * Action listener that sets mode 2 on the panel's owner and then reloads it, so the mode is
 * already in place when the reload runs.
 */
package app.model.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {

   ReloadListener(ModelEditorPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.owner.owner.setMode(2);
      this.owner.owner.reload();
   }

   final ModelEditorPanel owner;
}
