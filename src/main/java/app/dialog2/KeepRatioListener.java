/*
 * When keep-ratio is toggled, re-applies the enabled states of the selected mode so the height
 * spinner locks or unlocks. In percent mode it also copies the width into the height.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeepRatioListener implements ActionListener {
   final ResizeDialog owner;

   KeepRatioListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      if(this.owner.pixelButton.isSelected()) {
         this.owner.setPixelFieldsEnabled(true);
      } else if(this.owner.percentButton.isSelected()) {
         this.owner.setPercentFieldsEnabled(true);
         this.owner.syncPercentHeight();
      }

   }
}
