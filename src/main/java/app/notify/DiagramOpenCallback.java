/*
 * Forwards the result of a diagram-open request to a wrapped callback after copying the returned
 * diagram's id, project revision and the diagram itself into the item model.
 */
package app.notify;

import com.vp.selritia.model.TWKDiagram;
import com.vp.selritia.model.TWKSelritiaOpenDiagramResultData;

import app.selritia.request.Callback;

class DiagramOpenCallback implements Callback<TWKSelritiaOpenDiagramResultData> {
   final SelritiaPanel loader;
   final ElementItem model;
   final Callback callback;

   DiagramOpenCallback(SelritiaPanel loading, ElementItem itemModel, Callback originalCallback) {
      this.loader = loading;
      this.model = itemModel;
      this.callback = originalCallback;
   }

   public void onSuccess(TWKSelritiaOpenDiagramResultData result) {
      try {
         // A null result or null diagram leaves the model unchanged, but the result is still
         // forwarded.
         if (result != null) {
            TWKDiagram diagram = result.getDiagram();
            if (diagram != null) {
               this.model.setIndex(diagram.getId());
               this.model.setOrder(diagram.getProjectRevision());
               this.model.setDiagram(diagram);
            }
         }

         this.callback.onSuccess(result);
      } finally {
         // In finally, so unlockModel runs even when the wrapped callback throws.
         this.loader.unlockModel();
      }

   }

   public void onFailure(Throwable ex) {
      try {
         this.callback.onFailure(ex);
      } finally {
         this.loader.unlockModel();
      }

   }
}
