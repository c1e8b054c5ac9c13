/*
 * Tracks the IDE editor file opened for each diagram view and which view is current. openDiagram
 * creates or reuses a file through the id resolver, records it in a static map keyed by
 * buildDiagramKey, opens it and sets the active path. The close and lookup methods read the same
 * map. The listener classes feed it editor and model events, while scheduleOpenInIde and
 * refreshJavaClasses post code generation and class import to the Swing thread. setSettings must
 * be called before those two methods or openDiagram run, since they read settings.
 */
package app.diagram.file;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import app.diagrameditor.DiagramFileEditor;
import app.umlutil.IdeContext;
import app.diagram.Diagram2;
import app.model.DiagramListener;
import generated.DiagramModel;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app.core.BusyFlag;
import app.util.Logger;
import app.view.SdeApplication;

public class DiagramFileManager {

	/**
	 * Key of the current diagram as built by buildDiagramKey, or null when no diagram editor is
	 * selected.
	 */
	private String activePath = null;
    app.diagramfile.DiagramFileManager fileIdResolver = new app.diagramfile.DiagramFileManager();

	/**
	 * Static, so every instance shares one map. Entries stay after their editor closes and are
	 * replaced when openDiagram finds their file invalid.
	 */
	static Map<String, OpenDiagramEntry> openDiagrams = new HashMap<String, OpenDiagramEntry>();

	private Project project = null;

	/**
	 * The view whose editor is current; DiagramEditorListener also writes it on selection and
	 * close.
	 */
	app.view.DiagramView currentDiagram = null;

	private DiagramEditorListener fileEditorListener = new DiagramEditorListener(this);

	/**
	 * Starts at -1, so the first isVersionChanged call reports a change unless the model version
	 * is also -1. It is compared against the version OpenInIdeTask saves through updateVersion.
	 */
	private int lastVersion = -1;

	/**
	 * Static, so registerListeners attaches the listeners once for all instances; nothing shown
	 * resets it.
	 */
	private static boolean initialized = false;

	DiagramListener diagramListener = new DiagramRemovalListener(this);

	SyncPlugin settings = null;

	protected DiagramFileManager() {
	}

	/**
	 * Does nothing until SdeApplication exists, so a call made before that can simply be repeated
	 * later.
	 */
	public void registerListeners() {
		if (SdeApplication.getInstance() != null && !initialized) {
			initialized = true;
			Project2 model = SdeApplication.getInstance().getUmlController().getModel();
			model.getDiagrams().addDiagramListener(diagramListener);
			model.addProjectListener(new DiagramChangeListener(this));
		}
	}

	public boolean isVersionChanged() {
        if (lastVersion != SdeApplication.getInstance().getUmlController().getModel().getVersion()) {
			return true;
		}
		return false;
	}

	public void updateVersion() {
		lastVersion = SdeApplication.getInstance().getUmlController().getModel().getVersion();
	}

	/**
	 * Matches by identity or by path ignoring case, and returns the first key found; if two
	 * entries share a path, the map's order decides.
	 */
	public String findDiagramId(VirtualFile file) {
		if (file != null) {
			for (String key : openDiagrams.keySet()) {
				VirtualFile vFile = openDiagrams.get(key).file;
				if (vFile == file || vFile.getPath().toLowerCase().equals(file.getPath().toLowerCase())) {
					return key;
				}
			}
		}
		return null;
	}

	public boolean isOpenDiagram(VirtualFile file) {
		return findDiagramId(file) != null;
	}

	protected void setSettings(SyncPlugin settingsHandler) {
		settings = settingsHandler;
	}

	public app.diagramfile.DiagramFileManager getFileIdResolver() {
		return fileIdResolver;
	}
	
	public app.view.DiagramView getCurrentDiagram() {
		return currentDiagram;
	}

	public void onAttach() {
	}

	public void onDetach() {
	}

	/**
	 * Removing first keeps a repeated call from registering the listener twice.
	 */
	public void registerEditorListener() {
		FileEditorManager manager = FileEditorManager.getInstance(IdeContext.getInstance().getCurrentProject());
		manager.removeFileEditorManagerListener(fileEditorListener);
		manager.addFileEditorManagerListener(fileEditorListener);
	}

	/**
	 * Asks the current project's editor manager about each file, so a tracked file counts only
	 * while its editor is open.
	 */
	public boolean hasOpenDiagram() {
		for (String key : openDiagrams.keySet()) {
			VirtualFile vFile = openDiagrams.get(key).file;
			FileEditorManager manager = FileEditorManager.getInstance(IdeContext.getInstance().getCurrentProject());
			if (manager.isFileOpen(vFile)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks the entry up by the diagram's id, which equals the map key for toolbox views.
	 */
	public boolean isDiagramOpen(Diagram2 diagram) {
		OpenDiagramEntry entry = openDiagrams.get((diagram.getId()));
		if (entry != null) {
			FileEditorManager manager = FileEditorManager.getInstance(IdeContext.getInstance().getCurrentProject());
			return manager.isFileOpen(entry.file);
		}
		return false;
	}

	/**
	 * Entries whose view has no diagram model are left out of the result.
	 */
	public DiagramModel[] getOpenDiagramInfos() {
		Collection<DiagramModel> c = new ArrayList<DiagramModel>();
		for (OpenDiagramEntry entry : openDiagrams.values()) {
			FileEditorManager manager = FileEditorManager.getInstance(IdeContext.getInstance().getCurrentProject());
			if (manager.isFileOpen(entry.file)) {
				DiagramModel info = entry.diagram.getDiagramModel();
				if (info != null) {
					c.add(info);
				}
			}
		}
		return c.toArray(new DiagramModel[c.size()]);
	}

	/**
	 * closeDiagramById leaves the map unchanged, so the loop can iterate its keys; the map is
	 * cleared only afterwards.
	 */
	public void closeAllDiagrams() {
        for (String key : openDiagrams.keySet()) {
        	closeDiagramById(key);
		}
		openDiagrams.clear();
	}

	public void closeDiagram(app.view.DiagramView view) {
		closeDiagramById(buildDiagramKey(view).key);
	}
	
	/**
	 * Closes only a tracked, valid file whose editor is open. Any other non-null id, including an
	 * unknown one, is logged at debug level and its entry is kept.
	 */
	public void closeDiagramById(String id) {
		try {
			if (id != null) {
                project = IdeContext.getInstance().getCurrentProject();
				OpenDiagramEntry entry = openDiagrams.get(id);
				if (entry != null 
						&& entry.file.isValid()
						&& FileEditorManager.getInstance(project).isFileOpen(entry.file)) {
					FileEditorManager.getInstance(project).closeFile(entry.file);
				} else {
					Logger.debug("closeDiagram------[failed] file is null");
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * A view with neither a toolbox nor a diagram model is ignored. Otherwise the tracked file is
	 * reused while valid, or else a new one is made by the id resolver. The stale entry is dropped
	 * and the new pair is stored before the editor opens.
	 */
	public void openDiagram(app.view.DiagramView view) {
		if ((view != null)
				&& (view.getToolbox() != null || view.getDiagramModel() != null)) {
			// build uid for map with all opened diagrams
            DiagramKey pair = buildDiagramKey(view);
			String uid = pair.key;
			String editorType = pair.editorType;
			String diagramType = pair.type;

			// generate vDiagramFile in ide
            project = IdeContext.getInstance().getCurrentProject();
			
			boolean isNew = false;
			VirtualFile vDiagramFile = null;
	        OpenDiagramEntry entry = openDiagrams.get(uid);
	        if (entry != null && entry.file.isValid()) {
	        	vDiagramFile = entry.file;
	        } else {
		        isNew = true;
	        	vDiagramFile = fileIdResolver.createDiagram(editorType, uid, diagramType, project);
				openDiagrams.remove(uid);
	        }
			if (vDiagramFile != null) {
				// open file in editor
				openDiagrams.put(uid, new OpenDiagramEntry(vDiagramFile, view));
				if (vDiagramFile.isValid()) {
			    	try {
						File f = new File(vDiagramFile.getPath());
				    	// The editor opens only when the file exists on disk and the sync session
				    	// is idle; the view still becomes current either way.
				    	if (f.exists() && !settings.getSession().isBusy()) {
		                	FileEditor[] editors = FileEditorManager.getInstance(project).openFile(vDiagramFile, true);
		                	if (editors != null) {
		                		for (int i = 0, m = editors.length; i < m; i++) {
		                			FileEditor lEditor = editors[i];
		                			// Each DiagramFileEditor shown for the file gets this view's
		                			// component.
		                			if (lEditor instanceof DiagramFileEditor) {
		                				((DiagramFileEditor) lEditor).renewComponent(view);
		                			}
		                		}
		                	}
		                	
		    			}
		            } catch (Exception e) {
		        		Logger.debug(e);
		            }
				}
				currentDiagram = view;
				SdeApplication.getInstance().getUmlController().addView(view);
				setActivePath(uid, "ReportDiagram".equals(diagramType));
			} else {
				Logger.warn("openDiagram-----[Failed] file is null");
			}
		}
	}
	
	/**
	 * Searches the current project's diagrams first, then each related project reached through the
	 * relation set, and returns the first match. Returns null when the application or the id is
	 * absent.
	 */
	public Diagram2 findModelElement(String id) {
		if (SdeApplication.getInstance() != null
				&& id != null) {
            Project2 model = SdeApplication.getInstance().getUmlController().getModel();
            Diagram2 result = model.getDiagrams().findDiagram(id);
			if (result == null) {
				RelationSet relations = model.getRelationSet(false);
				if (relations != null) {
					Relation[] rs = relations.getRelations();
					if (rs != null) {
						for (Relation r : rs) { 
                            result = r.resolveProject(model).getDiagrams().findDiagram(id);
							if (result != null) {
								return result;
							}
						}
					}
				}
			}
			return result;
		}
		return null;
	}
	
	/**
	 * A view from the model's view provider wins; the tracked entry's view is the fallback for ids
	 * the model cannot resolve.
	 */
	public app.view.DiagramView getDiagramById(String id) {
		if (id != null) {
			Diagram2 modelElement = findModelElement(id);
			if (modelElement != null) {
				return SdeApplication.getInstance().getUmlController().getViewProvider().getViewFor(modelElement);
			} else {
				OpenDiagramEntry entry = openDiagrams.get(id);
				if (entry != null) {
					return entry.diagram;
				}
			}
		}
		return null;
	}

	public String getActivePath() {
		return activePath;
	}

	public boolean hasActivePath() {
		if (activePath != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Walks the tracked entries for the one whose rebuilt key equals activePath, then returns its
	 * toolbox id or, failing that, its model id. For a model view this is the bare id, not the
	 * project-prefixed key.
	 */
	public String getActiveDiagramId() {
		for (OpenDiagramEntry entry : openDiagrams.values()) {
            DiagramKey key = buildDiagramKey(entry.diagram);
			if (key.key.equals(activePath)) {
				app.view.DiagramView view = entry.diagram;
				if (view.getToolbox() != null) {
					return view.getToolbox().getId();
				}
				if (view.getDiagramModel() != null) {
					return String.valueOf(view.getDiagramModel().getId());
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * Also pushes the report flag to the project registry, which is why callers pass whether the
	 * diagram type is ReportDiagram.
	 */
	public void setActivePath(String activePath, boolean flag) {
        SyncPlugin.getInstance().getProjectRegistry().setReportDiagram(flag);
		this.activePath = activePath;
	}

    /**
     * The model is asked for the diagram only after the controller confirms the name exists.
     */
    public Diagram2 lookupModelElement(String persistentFile) {
		if (persistentFile == null) {
			return null;
		}
		String uid = persistentFile;
        Diagram2 modelElement = null;
        app.view.DiagramController controller = SdeApplication.getInstance().getUmlController();
		if (controller.getModel() != null && controller.containsName(uid)) {
			modelElement = controller.getModel().getDiagrams().getDiagram(uid);
		}
		return modelElement;
	}

	/**
	 * Does nothing unless the model version has moved since the last generation, nothing is busy,
	 * and dialog support is active. OpenInIdeTask records the version, so a second switch without
	 * model changes generates nothing.
	 */
	protected void scheduleOpenInIde(final VirtualFile selectedFile,
			final VirtualFile oldFile) {

		if (!isVersionChanged() || BusyFlag.getInstance().isBusy()) {
			return;
		}

		if (!settings.getDialogSupport().isActive()) {
			return;
		}
		try {
			SwingUtilities.invokeLater(new OpenInIdeTask(this, selectedFile));
		} catch (Exception ignored) {
		}
	}

	/**
	 * Commits all documents so the PSI read next reflects unsaved editor text, then imports the
	 * file's classes later on the Swing thread. Non-Java PSI files are ignored.
	 */
	protected void refreshJavaClasses(final VirtualFile vFile, final boolean is_activeProject) {
		if (!is_activeProject || BusyFlag.getInstance().isBusy() || vFile == null
				|| SdeApplication.getInstance() == null) {
			return;
		}
		if (!settings.getDialogSupport().isActive()) {
			return;
		}

	      PsiDocumentManager.getInstance(IdeContext.getInstance().getCurrentProject()).commitAllDocuments();
        PsiFile pFile = PsiManager.getInstance(IdeContext.getInstance().getCurrentProject()).findFile(vFile);
        if (pFile != null && pFile instanceof PsiJavaFile)
        {
          final PsiJavaFile javaFile = (PsiJavaFile)pFile;
          SwingUtilities.invokeLater(new RefreshClassesTask(this, javaFile));
        }
	}
	
	
	/**
	 * Maps the model's kind to an editor type name; for example, kind 4 gives RequirementList, and
	 * kinds outside 1 to 9 give UnspecifiedEditor.
	 */
	public static String getEditorTypeName(DiagramModel diagram) {
		switch (diagram.getKind()) {
            case 1 : return EditorTypeNames.VIEWPOINT_EDITOR;
            case 2 : return EditorTypeNames.USE_CASE_LIST;
            case 3 : return EditorTypeNames.ACTOR_LIST;
            case 4 : return EditorTypeNames.REQUIREMENT_LIST;
            case 5 : return EditorTypeNames.USE_CASE_NOTE_LIST;
            case 6 : return EditorTypeNames.FLOW_OF_EVENTS_LIST;
            case 7 : return EditorTypeNames.UE_XCELERATOR_PAGE;
            case 8 : return EditorTypeNames.WIREFRAME_SCENARIO_PAGE;
            case 9 : return EditorTypeNames.DOC_COMPOSER;
            default: return "UnspecifiedEditor";
		}
	}
	
	/**
	 * build uid for map with all opened diagrams
	 */
	static DiagramKey buildDiagramKey(app.view.DiagramView view) {
        // Needs a view with a toolbox or a diagram model. A toolbox key is its id. Otherwise the
        // project's unique id and the model id are joined, e.g. project p1 and id 7 give p1_7, so
        // equal ids from different projects stay apart.
        if (view.getToolbox() != null) {
            Diagram2 toolbox = view.getToolbox();
            return new DiagramKey(String.valueOf(toolbox.getId()), String.valueOf(toolbox.getEditorType()), toolbox.getDiagramType());
        } else {
            DiagramModel model = view.getDiagramModel();
            String key = model.getProject().getUniqueId() + "_" + model.getId();
            String editorType = getEditorTypeName(model);
            return new DiagramKey(key, editorType, model.getDiagramType());
        }
	}

	/** The view of the diagram whose editor is selected, or null. */
	public app.view.DiagramView getActiveDiagram() {
		return currentDiagram;
	}

	/**
	 * getActiveDiagramView, getActiveView and getCurrentView return the same field as
	 * getActiveDiagram.
	 */
	public app.view.DiagramView getActiveDiagramView() {
		return currentDiagram;
	}

	public app.view.DiagramView getActiveView() {
		return currentDiagram;
	}

	public app.view.DiagramView getCurrentView() {
		return currentDiagram;
	}

	public boolean hasActiveDiagram() {
		return currentDiagram != null;
	}

	public boolean hasActiveView() {
		return hasActiveDiagram();
	}

	/** The id of the diagram whose editor is selected, as the restore after a reload selects it. */
	public String getSelectedName() {
		return getActiveDiagramId();
	}

	public DiagramModel[] getOpenModels() {
		return getOpenDiagramInfos();
	}

	/** Whether the diagram has a file tracked here, open or not. */
	public boolean isTracked(Diagram2 diagram) {
		return openDiagrams.containsKey(diagram.getId());
	}

	/**
	 * addItem and removeItem only forward to openDiagram and closeDiagram.
	 */
	public void addItem(app.view.DiagramView view) {
		openDiagram(view);
	}

	public void removeItem(app.view.DiagramView view) {
		closeDiagram(view);
	}

	/** Opens the editor of a tracked diagram again, by the key it is tracked under. */
	public void reopenDiagram(String id) {
		OpenDiagramEntry entry = openDiagrams.get(id);
		if (entry != null) {
			openDiagram(entry.diagram);
		}
	}

	/**
	 * Creates a diagram of the type in the project, named by default, and opens it; its view then
	 * comes to this registry as the controller attaches it.
	 */
	public void openDiagram(String diagramType) {
		app.view.DiagramController controller = SdeApplication.getInstance().getUmlController();
		// Nothing is created when there is no controller or the controller does not support the
		// type.
		if (controller == null || !controller.supportsDiagram(diagramType)) {
			return;
		}
		app.diagram.DiagramModel2 diagrams = controller.getProject().getDiagramModel();
		Diagram2 diagram = diagrams.createDiagram(diagramType);
		diagram.setName(diagrams.createDefaultName(diagramType));
		diagrams.openDiagram(diagram);
	}

}
