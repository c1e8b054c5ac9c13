/*
 * Action listener that calls its handler's getLabel with a null String; SwingUtil attaches it to
 * the Rename button.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearListener implements ActionListener {

   final ActionHandler owner;

   ClearListener(ActionHandler h) {
      owner = h;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      owner.getLabel((String) null);
   }
}
