/*
 * Performs the deferred revision switch that RevisionSliderListener scheduled. If the switch is
 * refused, it moves the slider back to the current versionIndex.
 */
package app.buy;

import javax.swing.event.ChangeEvent;

import app.slider.RevisionSliderModel;

class SelectionUpdateTask implements Runnable {

   final RevisionSliderListener listener;
   final int index;
   final ChangeEvent event;

   SelectionUpdateTask(RevisionSliderListener listener, int index, ChangeEvent event) {
      this.listener = listener;
      this.index = index;
      this.event = event;
   }

   @Override
   public void run() {
      // switchRevision returning false means the view keeps its current revision.
      if (!listener.owner.owner.switchRevision(listener.view, index, listener.owner.element, true)) {
         // Cancel attempt to change revision, restore previous one:
         listener.suppressed = true;
         try {
            RevisionSliderModel model = (RevisionSliderModel) event.getSource();
            model.setSelectedRevision(listener.owner.owner.versionIndex);
         } finally {
            listener.suppressed = false;
         }
      }
   }

}
