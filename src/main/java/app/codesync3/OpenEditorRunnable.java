/*
 * Opens the editor for the DiagramView carried by an OpenEditorTask. For a view with a toolbox
 * diagram, it finds or creates the diagram file and its metadata, then opens that file. The editor
 * is marked dirty if the view was attached in the meantime. For a view with only a diagram model,
 * it picks an editor id from the model type and opens a model input. In both cases, pages queued
 * in the manager are used before the active page.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.ide.IDE;

import app.diagram.editor.FileModelEditor;
import app.diagram.editor.ModelEditorInput;
import app.diagram.editor.DiagramEditor;
import app.diagram.meta.DiagramMetadata;
import app.diagram.project.DiagramKind;
import app.diagram.Diagram2;

class OpenEditorRunnable implements Runnable {
    final OpenEditorTask task;
    
    OpenEditorRunnable(OpenEditorTask t) {
        this.task = t;
    }
    
	public void run() {
		// Create editor
		try {
			ProjectResources resources = VPSDEECPlugin.getDefault().getProjectResources(); 
			IProject project = VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject();
			
			if (task.diagram.getToolbox() != null) {
				Diagram2 diagram = task.diagram.getToolbox();
				IFile file = resources.getFile(project, diagram.getId());
				
				// No file has this diagram id, so a new unused file is named after the diagram and
				// metadata is written to it.
				if (file == null) {
					file = resources.resolveFile(project, DiagramKind.fromType(diagram.getKindId()), diagram.getName());
					
					DiagramMetadata.createFor(task.diagram.getToolbox(), file);
				} else if (!file.exists()) {
					DiagramMetadata.createFor(task.diagram.getToolbox(), file);
				} else {
					DiagramMetadata diagramMetadata = DiagramMetadata.load(file);
					String projectId = diagram.getOwnerModel().getProject().getName();
					
					// An existing file is rewritten only when its stored project id differs from
					// the name of the owning project.
					if (!projectId.equals(diagramMetadata.getProjectId())) {
						diagramMetadata.setProjectId(projectId);
						diagramMetadata.save(file);
					}	
				}

				// Each open consumes one queued page, so pages attached in order serve opens in
				// the same order.
				IWorkbenchPage page = ((task.manager.pages.isEmpty()) ? null : (IWorkbenchPage) task.manager.pages.remove(0));

				if (page == null) {
					page = VPSDEECPlugin.getActiveWindow().getActivePage();
				}
				
				IEditorPart editorPart = IDE.openEditor(page, file, true);
				
				// True when the view reported being attached after saveDiagramSync registered the
				// callback and before this point.
				if (task.holder.getResult()) {
					((FileModelEditor) editorPart).setDirty(true);
				}
			} else if (task.diagram.getDiagramModel() != null) {
				IWorkbenchPage page = ((task.manager.pages.isEmpty()) ? null : (IWorkbenchPage) task.manager.pages.remove(0));

				if (page == null) {
					page = VPSDEECPlugin.getActiveWindow().getActivePage();
				}
				
				String editorId;
				boolean reuse = true;

				// Each model type code maps to one editor id. Any other code leaves the id null,
				// and only an error is logged.
				switch (task.diagram.getDiagramModel().getType()) {
					case 1:
						editorId = "com.vp.vpsde.ec.editors.ViewpointDiagramEditor";
						break;
					case 2:
						editorId = "com.vp.vpsde.ec.editors.UseCaseListDiagramEditor";
						break;
					case 3:
						editorId = "com.vp.vpsde.ec.editors.ActorListDiagramEditor";
						break;
					case 4:
						editorId = "com.vp.vpsde.ec.editors.RequirementListDiagramEditor";
						break;						
					case 5:
						editorId = "com.vp.vpsde.ec.editors.UseCaseNoteListDiagramEditor";
						break;
					case 6:
						editorId = "com.vp.vpsde.ec.editors.FlowOfEventListDiagramEditor";
						break;
					case 7:
						editorId = "com.vp.vpsde.ec.editors.UeXcelerDiagramEditor";
						break;
					case 8:
						editorId = "com.vp.vpsde.ec.editors.WireframeScenarioEditor";
						break;
					case 9:
						editorId = "com.vp.vpsde.ec.editors.DocComposerEditor";
						break;
					default:
						editorId = null;
				}
				
				if (editorId != null) {
					ModelEditorInput noDiagramInput = null;
					
					if (reuse) {
						// Reusing the input of an open view part with the same editor id makes
						// openEditor bring that editor forward instead of opening a second one.
						for (DiagramEditor viewPart : task.manager.getViewParts()) {
							if (editorId.equals(viewPart.getEditorSite().getId())) {
								noDiagramInput = (ModelEditorInput)viewPart.getEditorInput();
								break;
							}
						}
					}
					
					if (noDiagramInput == null) {
						noDiagramInput = new ModelEditorInput(task.diagram);
					}
                    
					IDE.openEditor(page, noDiagramInput, editorId, true);
				} else {
					VPSDEECLogger.logError("Cannot found editor id for NoDiagramEditor");
				}
			}
		} catch (Throwable t) {
			VPSDEECLogger.logMessage("Cannot open editor");
			VPSDEECLogger.logException(t);
		} finally {
			// The callback is removed whatever happens, so the holder stops changing once the open
			// has been attempted.
			task.diagram.removeChangeListener(task.callback);
		}
	}
}
