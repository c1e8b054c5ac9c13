/*
 * Forwards the OK button's action to ActionDialog.confirm(), which applies the form and closes the
 * dialog only if that succeeds.
 */
package app.dialog3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener
{
   final ActionDialog dialog;

   OkListener(ActionDialog dialog)
   {
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent ev)
   {
      dialog.confirm();
   }
}
