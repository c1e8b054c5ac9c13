/*
 * Closes a file editor on the active page without saving, then deletes its file if it still
 * exists; a failed delete is logged as a warning with the file location and not rethrown.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.runtime.NullProgressMonitor;

class DiagramFileDeleteTask implements Runnable {
   final FileModelEditor editor;
   
   DiagramFileDeleteTask(FileModelEditor editor) {
      this.editor = editor;
   }
   
   public void run() {
      VPSDEECPlugin.getWorkbenchWindow().getActivePage().closeEditor(editor, false);
      
      if(editor.file.exists()) {
         try {
            // The true argument forces the delete even when the file is out of sync with the local
            // file system.
            editor.file.delete(true, new NullProgressMonitor());
         }
         catch(Throwable ex) {
            VPSDEECLogger.warn("Cannot delete the diagram file \"" + editor.file.getLocation() + "\"");
            VPSDEECLogger.warnException(ex);
         }
      }
   }
}
