/*
 * Runnable that, when run, sets the active diagram on the diagram manager from getCache, passing
 * the stored value and flag unchanged. It keeps an ActivateDiagramCommand reference in owner.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class ModelOperationTask implements Runnable {
   final ActivateDiagramCommand owner;
   final int value;
   final boolean flag;
   ModelOperationTask(ActivateDiagramCommand owner, int value, boolean flag) {
      this.owner = owner;
      this.value = value;
      this.flag = flag;
   }

   public void run() {
           DiagramManager diagramManager = AppContext.getInstance().getCache();
           diagramManager.setActiveDiagram(value, flag);
   }
}
