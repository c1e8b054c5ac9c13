/*
 * On choosing percent mode, disables the pixel spinners and enables the percent ones. The height
 * is enabled only when keep-ratio is off.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PercentModeListener implements ActionListener {
   final ResizeDialog owner;

   PercentModeListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.setPixelFieldsEnabled(false);
      this.owner.setPercentFieldsEnabled(true);
   }
}
