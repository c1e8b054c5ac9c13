/*
 * Deletes a removed diagram's workspace file through a lazily created single listener instance;
 * diagram additions are ignored.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;

import app.diagram.Diagram2;
import app.model.DiagramListener;
import app.diagram.DiagramModel2;

public class DiagramDeleter implements DiagramListener{

    private static DiagramDeleter instance;
    public static DiagramDeleter getInstance() {
	if (instance == null) {
	    instance = new DiagramDeleter();
	}
	return instance;
    }
    
    private DiagramDeleter() {
    }

	public void diagramAdded(DiagramModel2 model, Diagram2 diagram) {
		
	}

	public void diagramRemoved(DiagramModel2 model, Diagram2 diagram) {
		try {
		    // The file is looked up by diagram id in the current project, not through the model
		    // argument. A null result or a missing file does nothing.
		    IFile diagramFile = VPSDEECPlugin.getDefault().getProjectResources().getFile(VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject(), diagram.getId());
		    if (diagramFile != null && diagramFile.exists()) {
		    	// While the workspace tree is locked, deletion is skipped and the file remains.
		    	if (!ResourcesPlugin.getWorkspace().isTreeLocked())
		    		diagramFile.delete(true, null);
		    }
		} catch (Throwable e) {
		    VPSDEECLogger.logMessage("Cannot delete the diagram :" + diagram.getName());
		    VPSDEECLogger.logStackTrace(e);
		}
	}
}
