/*
 * Operation listener that resets the compound edit and signals a model tree update when an
 * operation starts, then finishes the edit and signals a model tree edit when it completes.
 */
package app.evneren;

import app.dependents.ExplorerEvents;
import app.undo.CompoundEdit;

class ProgressToggle extends app.ops.OperationListener {
   private CompoundEdit controller;

   final ModelExplorerTree owner;

   /**
    * Start operation
    */
   @Override
   public void operationStarted() {
      // The level is reset before the update event fires, so listeners reacting to it see a fresh
      // edit.
      controller.setLevel(0);
      ExplorerEvents.getInstance().fireModelTreeUpdate();
   }

   /**
    * complete operation
    */
   @Override
   public void operationCompleted() {
      // The edit is finished before the edit event fires, so handlers see the completed edit.
      controller.finish();
      ExplorerEvents.getInstance().fireModelTreeEdit();
   }

   public ProgressToggle(final ModelExplorerTree owner, CompoundEdit controller) {
      this.owner = owner;
      this.controller = controller;
   }
}
