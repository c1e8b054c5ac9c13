/*
 * Sizes a progress run for a model update and runs an UpdateStep under it, which applies the
 * elements to the handler's model. Afterwards only the first element is passed on to be revealed
 * in the editor.
 */
package app.up;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace2;
import app.ui.eclipse.ProgressTask;
import app.ui.eclipse.ProgressTaskRunner;

class ProgressUpdateTask implements Runnable {

   final ModelElement2[] updates;

   final UmlUpdateHandler owner;

   ProgressUpdateTask(UmlUpdateHandler owner, ModelElement2[] updates) {
      this.owner = owner;
      this.updates = updates;
   }

   /**
    * Runs the current task.
    */
   public void run() {
      ProgressTaskRunner run = new ProgressTaskRunner();

      int updateLen = (updates != null) ? updates.length : 0;
      int cycles = 0;
      // A lone root element counts every container element under the model root. Otherwise a
      // namespace adds its region element count and any other element adds one, so two fields and
      // a namespace of five regions give seven.
      if(updateLen == 1 && updates[0] instanceof DefaultRoot)
         cycles += ProgressTask.countContainerElements(PackageNames.getInstance().getDelegate().getRootElement());
      else {
         // Bounded by updateLen, this loop is guarded against null updates.
         for(int i = 0, len = updateLen; i < len; i++) {
            if(updates[i] instanceof Namespace2)
               cycles += ProgressTask.countRegionElements((Namespace2)updates[i]);
            else
               cycles++;
         }
      }

      UpdateStep task = new UpdateStep(this, "Updating.....", cycles);
      ProgressTaskRunner.runWithProgress(task);

      if(updates != null && updates.length > 0)
         owner.updateSourceElements(new ModelElement2[] { updates[0] });
   }
}
