/*
 * Action listener that passes its fixed Project2 item to the handler's apply method on each event;
 * it backs the overwrite button of the six-argument createActionPanel.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.project.Project2;

final class ItemSelectListener implements ActionListener {

   final ActionHandler owner;

   final Project2 item;

   ItemSelectListener(ActionHandler owner, Project2 item) {
      this.owner = owner;
      this.item = item;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.owner.apply(item);
   }
}
