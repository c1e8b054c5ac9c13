/*
 * Starts a revert of the selected revisions and passes on the source component; the boolean result
 * is ignored.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RevertListener implements ActionListener {
   final RevisionPanel2 panel;

   RevertListener(RevisionPanel2 panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.revertRevisions((Component)event.getSource());
   }
}
