/*
 * Action listener that calls reset on its handler for every event; it backs the revert button of
 * the six-argument createActionPanel.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadListener implements ActionListener {

   final ActionHandler owner;

   ReloadListener(ActionHandler owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.owner.reset();
   }
}
