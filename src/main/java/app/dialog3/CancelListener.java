/*
 * Closes the given ActionDialog when its cancel button fires, without applying the form.
 */
package app.dialog3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
   final ActionDialog dialog;

   CancelListener(ActionDialog dialog)
   {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent ev)
   {
      dialog.close();
   }
}
