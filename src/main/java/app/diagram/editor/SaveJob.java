/*
 * Final step of saveDiagram. It locks the IDE context store through version control when the
 * editor's project is still the active one, sets the version-control tag to the stored user name
 * when persisting, and then finishes the progress monitor.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.runtime.IProgressMonitor;

import app.background.jobs.JobRunner;
import app.view.SdeApplication;

class SaveJob implements Runnable {
   final IProgressMonitor monitor;
   final boolean persist;
   final boolean refreshAfter;
   final DiagramEditor editor;
   
   SaveJob(DiagramEditor editor, boolean persistFile, IProgressMonitor monitor, boolean refreshAfter) {
      this.editor = editor;
      this.persist = persistFile;
      this.monitor = monitor;
      this.refreshAfter = refreshAfter;
   }
   
   public void run() {
      // Projects are compared by identity, so an editor opened while another project was active
      // skips the lock.
      if(this.editor.project == VPSDEECPlugin.getDefault().getProjectTracker().getActiveProject()) {
         app.codesync.AbstractCodeElement model = SdeApplication.getInstance().getIdeController().getContext().getStore();
         SdeApplication.getInstance().getUmlController().getVersionControl().lockItem(model);
      }
      
      if(persist) {
         SdeApplication.getInstance().getUmlController().getVersionControl().setTag(this.editor.diagramFileName);
      }
      
      Runnable runnable = new ProgressDoneTask(this);
      // With refreshAfter set, finishing the monitor is dispatched through the job runner with the
      // flag true; otherwise it happens on this thread.
      if(refreshAfter) {
         JobRunner.getInstance().dispatch(runnable, true);
      }
      else {
         runnable.run();
      }
   }
}
