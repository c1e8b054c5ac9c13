/*
 * Runnable queued by loadDiagramModel that scrolls the view to the target element, or does nothing
 * if the view has been closed by the time it runs.
 */
package teamwork.ui;

import app.diagram.DiagramElement;
import app2.view.DiagramView;

final class ModelSyncTask implements Runnable {

   final DiagramView model;

   final DiagramElement target;

   ModelSyncTask(DiagramView model, DiagramElement u) {
      this.model = model;
      this.target = u;
   }

   @Override
   public void run() {
      if (!model.isClosed()) {
         model.scrollTo(target);
      }
   }
}
