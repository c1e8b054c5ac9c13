/*
 * Second step of loading, run through the job runner after DiagramLoadTask registers the view. It
 * shows the view in the editor, then forces a relayout of the preview pane view's content
 * composite when that view is found.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.workspace3.SwtImageUtils;

class PreviewRefreshTask implements Runnable {
   final DiagramLoadTask loadTask;
   
   PreviewRefreshTask(DiagramLoadTask loadTask) {
      this.loadTask = loadTask;
   }
   
   public void run() {
      loadTask.editor.showDiagram(loadTask.editor.diagram);
      
      ModelElement2 previewPane = VPSDEECPlugin.getDefault().getViewRegistry().findView("com.vp.vpsde.ec.views.PreviewPaneView");
      if(previewPane != null) {
         SwtImageUtils.forceRelayout(previewPane.getContentComposite());
      }
   }
}
