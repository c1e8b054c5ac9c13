/*
 * On each percent-width change with keep-ratio on, copies the width percentage into the height so
 * both axes scale equally.
 */
package app.dialog2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PercentWidthListener implements ChangeListener {
   final ResizeDialog owner;

   PercentWidthListener(ResizeDialog owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent eve) {
      if(this.owner.isKeepRatio()) {
         this.owner.syncPercentHeight();
      }

   }
}
