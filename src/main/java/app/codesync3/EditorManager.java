/*
 * Tracks diagram editors and ties them to diagram views. When a view appears, an editor is opened
 * for it through OpenEditorTask. When a view goes away, its editor is saved if dirty and then
 * closed through CloseEditorTask. The manager keeps lists of open file editors and model editors,
 * plus a queue of workbench pages used by the opening code. It also holds the active editor, which
 * it mirrors into the UML controller and the property pane. isDirty2 saves all dirty editors
 * through SaveAllTask, and an enabled flag turns the open and close paths off.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;
import com.vp.vpsde.ec.ui.views.PropertyPaneView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

import app.diagram.editor.AbstractDiagramEditor;
import app.diagram.project.EditorIds;
import app.diagram.editor.DelegatingSelectionProvider;
import app.diagram.editor.DiagramEditor;
import app.diagram.editor.FileModelEditor;
import app.background.jobs.JobRunner;
import app.background.jobs.ResultHolder;
import app.view.DiagramView;
import app.view.SdeApplication;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.project.Project2;

public class EditorManager implements WorkspaceController {
	public ActionContributor2 contributor;
	private boolean enabled = true;
	private ArrayList<FileModelEditor> editors;
	private ArrayList<DiagramEditor> editorParts;
	private ProjectChangeListener projectListener;
	/**
	 * Pages queued by attachPage. OpenEditorRunnable takes them first in, first out, and falls
	 * back to the active page when the queue is empty.
	 */
	List pages;
	
	public EditorManager(String path) {
		this.contributor = new ActionContributor2(path);
		this.projectListener = new ProjectChangeListener(this);
		this.editors = new ArrayList<FileModelEditor>();
		this.editorParts = new ArrayList<DiagramEditor>();
		this.pages = new ArrayList();
	}
	
	public EditorActionContributor getActions() {
		return contributor;
	}
	
	public void closeEditorFor(DiagramView view) {
		if (!enabled)
			return;
        
		// Nothing is closed unless the current project exists and is open, and the view has either
		// a toolbox diagram or a model.
		IProject project = VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject();
		Diagram2 diagram = view.getToolbox();
		DiagramModel diagramModel = view.getDiagramModel();
		
		if (project == null || !project.isOpen() || !project.exists() || (diagram == null && diagramModel == null))
			return;
		
		IWorkbenchWindow window = VPSDEECPlugin.getActiveWindow();
		IWorkbenchPage workbenchPage = (window == null) ? null : window.getActivePage();
		
		if (workbenchPage == null)
			return;
		
		final IEditorReference [] editors = workbenchPage.getEditorReferences();
		AbstractDiagramEditor editorToClose = null;
		boolean suppressSave = false;
		
		if (diagram != null) {
			// This may be null when no file has the diagram id. In that case equals never matches,
			// and only the identity check on the diagram can select an editor.
			IFile file = VPSDEECPlugin.getDefault().getProjectResources().getFile(project, diagram.getId());
			
			for (int i = 0; i < editors.length; ++i) {
				IEditorPart part = editors[i].getEditor(false);
				
				if (part instanceof FileModelEditor) {
					final FileModelEditor editor = (FileModelEditor) part;
					
					if (editor.getEditorFile().equals(file) || editor.getDiagram() == diagram) {
						editorToClose = (FileModelEditor) part;
						// Only the toolbox branch reads the save-suppress flag, so model editors
						// are always saved when dirty.
						suppressSave = diagram.isSaveSuppressed();
						break;
					}
				}
			}
		} else if (diagramModel != null) {
			for (int i = 0; i < editors.length; ++i) {
				IEditorPart part = editors[i].getEditor(false);
				
				if (part instanceof DiagramEditor) {
					DiagramEditor editor = (DiagramEditor) part;
					
					if (editor.getDiagram() != null && editor.getDiagram().getDiagramModel() == diagramModel) {
						editorToClose = (DiagramEditor) part;
						break;
					}
				}
			}
		}
		
		// A dirty editor is saved here, before the close is handed to the job runner, so the close
		// itself never saves.
		if (editorToClose != null && !editorToClose.getContainer().isDisposed()) {
			if (!suppressSave && editorToClose.isDirty()) {
				editorToClose.doSave(new NullProgressMonitor());
			}
			
			JobRunner.getInstance().dispatch(new CloseEditorTask(this, workbenchPage, editorToClose), false);
		}			
	}
	
	/** 
	 * Opens an editor for the diagram later on the event dispatch thread. 
	 * The editor is marked dirty if the view reports being attached before it opens.
	 */
	
	public void saveDiagramSync(final DiagramView diagramToSave) {
		if (!enabled)
			return;
		
		// Starts false. The SaveCallback flips it on any attach or detach event that arrives
		// before the queued open finishes and removes the callback.
		final ResultHolder holder = new ResultHolder();
		holder.setResult(false);
		
		final SaveCallback callback = new SaveCallback(this, holder);
		diagramToSave.addChangeListener(callback);
		
		// invokeLater : Runs the task from the event dispatch thread.
		SwingUtilities.invokeLater(new OpenEditorTask(this, diagramToSave, holder, callback));
	}
	
	AbstractDiagramEditor activeEditor;

	public AbstractDiagramEditor getCurrentModel() {
		return activeEditor;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public FileModelEditor [] getEditorsFor(Diagram2 diagram) {
		FileModelEditor [] openEditors = getOpenEditors();
		ArrayList matching = new ArrayList();
		
		for (int i = 0; i < openEditors.length; i++) {
			// Matches by identity of each editor view's toolbox diagram; editors without a view
			// are skipped.
			if (openEditors[i].getDiagram() != null && openEditors[i].getDiagram().getToolbox() == diagram) {
				matching.add(openEditors[i]);
			}
		}
		
		return (FileModelEditor []) matching.toArray(new FileModelEditor [matching.size()]);
	}

	public void setCurrentModel(final AbstractDiagramEditor model, final boolean beReflect) {
		// Setting the same editor again returns at once, so neither the controller nor the
		// property pane is refreshed.
		if (activeEditor != model) {
			activeEditor = model;
		} else {
			return;
		}
		
		if (beReflect) {
			if (SdeApplication.getInstance() != null && SdeApplication.getInstance().getUmlController() != null) {
				JobRunner.getInstance().dispatchSwing(new EditorRefreshTask(this));
			}
		}
		
		boolean isReportEditor = activeEditor != null
				&& EditorIds.reportDiagramEditorId.equals(activeEditor.getSite().getId());
		
		// Guards against re-entry: if updating the property pane leads back here, the inner call
		// skips the pane update. The finally block clears the flag even after an error.
		if (!refreshing) {
			refreshing = true;
			try {		
				IWorkbenchWindow window = VPSDEECPlugin.getActiveWindow();
				IWorkbenchPage workbenchPage = (window == null) ? null : window.getActivePage();
				
				if (workbenchPage != null) {
					IViewReference [] references = workbenchPage.getViewReferences();
					
					if (references != null) {
						for (IViewReference reference : references) {
							// Only the first view reference with this id is used, and
							// getView(false) leaves a view that has not been created yet alone.
							if ("com.vp.vpsde.ec.views.PropertyPaneView".equals(reference.getId())) {
								IViewPart view = reference.getView(false);
								if (view instanceof PropertyPaneView) {
									if (isReportEditor) {
										((PropertyPaneView) view).showReportProperties();
									} else {
										((PropertyPaneView) view).showDefaultProperties();
									}
								}
								
								break;
							}
						}						
					}
				}
			} catch (Throwable t) {
				VPSDEECLogger.logException(t);
			} finally {
				refreshing = false;
			}
		}	
	}
	
	private boolean refreshing = false;	
	
	public FileModelEditor [] getOpenEditors() {
		return editors.toArray(new FileModelEditor [editors.size()]);
	}

	public void addEditor(FileModelEditor edit) {
		// Duplicates are ignored, so each editor appears once in getOpenEditors.
		if (!editors.contains(edit))
			editors.add(edit);
	}
	
	public void removeEditor(FileModelEditor edit) {
		editors.remove(edit);
	}
	
	public DiagramEditor [] getViewParts() {
		return editorParts.toArray(new DiagramEditor [editorParts.size()]);
	}
	
	public void addViewPart(DiagramEditor viewPart) {
		if (!editorParts.contains(viewPart))
			editorParts.add(viewPart);
	}
	
	public void removeViewPart(DiagramEditor viewPart) {
		editorParts.remove(viewPart);
	}
		
	public boolean isDirty2() {
		FileModelEditor[] editors = getOpenEditors();
		ArrayList dirtyEditors = new ArrayList();
		HashSet models = new HashSet();
		
		for (int i = 0; i < editors.length; i++) {
			if (editors[i].hasModel() && editors[i].isDirty()) {
				DiagramView view = editors[i].getDiagram();
				
				// Keeps one dirty editor per view, the first in list order, so a view shown by
				// several editors is saved once.
				if (view != null && !models.contains(view)) {
					models.add(view);
					dirtyEditors.add(editors[i]);
				}
			}
		}
		
		final ArrayList fDirtyEditors = dirtyEditors;
		SaveResult result = null;
		
		if (fDirtyEditors.size() > 0) {
			result = new SaveResult();
			
			JobRunner.getInstance().dispatch(new SaveAllTask(this, fDirtyEditors, result), false);
		}
		
		// With no dirty editors, no task runs and true is returned. Otherwise the answer is
		// whatever SaveAllTask has recorded in the result, which stays false until the task sets
		// it.
		if (result != null) {
			return result.isSaved();
		}
		
		return true;
	}
	
	public void refresh(Project2 model) {
		// Removing first keeps repeated calls from registering the listener twice, as long as
		// removeListener drops an existing entry.
		model.removeListener(projectListener);
		model.addListener(projectListener);
	}
	
	public boolean isReadOnly() {
		// Reports the autoSave flag, which starts true and is written by setReadOnly.
		return autoSave;
	}

	public void setReadOnly(boolean isReadOnly) {
		autoSave = isReadOnly;
	}
	
	private boolean autoSave = true;

	public void attachPage(IWorkbenchPage workbenchPage) {
		pages.add(workbenchPage);
	}

	private final DelegatingSelectionProvider selectionProvider = new DelegatingSelectionProvider();

	public DelegatingSelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public boolean canActivateProject() {
		return enabled;
	}

	public void setActive(boolean value) {
		// Activation and the enabled flag are the same state, so deactivating also stops the open
		// and close paths.
		setEnabled(value);
	}

	/** A view that comes up gets an editor opened for its diagram. */
	public void addListener(DiagramView view) {
		saveDiagramSync(view);
	}

	/** A view that goes away closes the editor showing its diagram. */
	public void removeListener(DiagramView view) {
		closeEditorFor(view);
	}
}
