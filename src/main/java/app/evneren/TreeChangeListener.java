package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * listener for property changes in the tree
 */
class TreeChangeListener implements PropertyChangeListener {

   /**
    * Passes every property change of the tree to the static preference handler.
    */
   final ModelExplorerTree owner;

   TreeChangeListener(final ModelExplorerTree owner) {
      this.owner = owner;
   }

   /**
    * process the event
    */
   public void propertyChange(final PropertyChangeEvent pce) {
      ModelExplorerTree.onPreferenceChange(owner, pce);
   }
}
