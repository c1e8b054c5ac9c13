/*
 * Renames a diagram's workspace file after its name changes. run() finds the old file by diagram
 * id and resolves the new one from the diagram kind and the event's new name, both in the current
 * project. It then moves the file, and every open file-model editor for the diagram reopens the
 * moved file and rebuilds its view. When no old file exists, metadata is created at the new
 * location instead. Failures are logged and shown in an error dialog titled with the product name.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.beans.PropertyChangeEvent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

import app.codesync3.ProjectResources;
import app.config2.ProductEnvironment;
import app.diagram.editor.FileModelEditor;
import app.diagram.meta.DiagramMetadata;
import app.diagram.project.DiagramKind;
import app.diagram.Diagram2;

class DiagramRenamer implements Runnable {
	
	final PropertyChangeEvent e;
	final ElementNameListener owner;

	DiagramRenamer(ElementNameListener owner, PropertyChangeEvent e) {
		this.owner = owner;
		this.e = e;
	}
	
	public void run() {
            try {
                // The event source must be a Diagram2 and its new value a String; anything else
                // throws and is reported by the outer catch.
                Diagram2 diagram = (Diagram2)e.getSource();
                DiagramKind kind = DiagramKind.forType(diagram.getDiagramType());
                
                IProject project = VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject();
                ProjectResources resources = VPSDEECPlugin.getDefault().getProjectResources();
                IFile diagramFile = resources.getFile(project, diagram.getId());
                IFile newDiagramFile = resources.resolveFile(project, kind, (String)e.getNewValue());
                if (diagramFile.exists()) {
                    try {
                        // The old file is registered with ResourceWatcher before the move, so the
                        // registration is in place when the move happens.
                        ResourceWatcher.getInstance().ignoreResource(diagramFile);
                        diagramFile.move(newDiagramFile.getFullPath(), true, null);
                        FileModelEditor[] editors = VPSDEECPlugin.getDefault().getEditorManager().getEditorsFor(diagram);
                        if (editors != null) {
                            for (int i = 0; i < editors.length; i++) {
                                // Reopening comes before initModelView, so the view is rebuilt
                                // from the file at its new path.
                                editors[i].reopenFile(newDiagramFile);
                                editors[i].initModelView();
                            }
                        }
                    } catch (CoreException ce) {
                        String msg = "Cannot rename file \"" + diagramFile.getFullPath() + "\" to \"" + newDiagramFile.getFullPath() + "\"\n" + ce.getLocalizedMessage();
                        VPSDEECLogger.logMessage(msg);
                        VPSDEECLogger.logStackTrace(ce);
                        VPSDEECPlugin.showError(ProductEnvironment.getProductDisplayName(), msg);
                    }
                }
                else {
                    // no file yet: create it at the new location
                    DiagramMetadata.createFor(diagram, newDiagramFile);
                }
            } catch (Throwable ex) {
                String msg = "Cannot rename the diagram file : " + e.getOldValue() + " => " + e.getNewValue() + "\nReason: " + ex.getLocalizedMessage();
                VPSDEECLogger.logMessage(msg);
                VPSDEECLogger.logStackTrace(ex);
                VPSDEECPlugin.showError(ProductEnvironment.getProductDisplayName(), msg);
            }
	}
}
