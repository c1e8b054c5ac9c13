/*
 * On choosing pixel mode, enables the pixel spinners and disables the percent ones. The height is
 * enabled only when keep-ratio is off.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PixelModeListener implements ActionListener {
   final ResizeDialog owner;

   PixelModeListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      this.owner.setPixelFieldsEnabled(true);
      this.owner.setPercentFieldsEnabled(false);
   }
}
