package com.vp.vpsde.ec;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import app.codesync3.ActionContributor;
import app.codesync3.Marker;
import app.codesync3.ModelCommands;
import app.codesync3.PageContentBuilder;
import app.codesync3.ProjectLoadedJob;
import app.codesync3.ProjectModel;
import app.codesync3.ProjectResources;
import app.codesync3.ViewManager;
import app.codesync3.WorkspaceController;
import app.diagram.editor.DelegatingSelectionProvider;
import app.diagram.project.MessageBoxes;
import app.diagram.project.PluginBootstrap;
import app.background.jobs.ModelJob;
import app.core.IdeSession;
import app.eclipse.integration.EditorSupport;
import app.eclipse.integration.IntegrationManager;
import app.eclipse.sync.EclipseSync;
import app.license3.LicenseManager;
import app.view.DiagramView;
import app.view.IdeControllerAdapter;
import app.view.SdeApplication;

/**
 * The Eclipse integration's plug-in: Eclipse creates it and starts it, and the start hands it to
 * {@link PluginBootstrap}, which gives it its managers (editors, selection, project, user interface,
 * actions, views, Teamwork, diagram files and dialogs). The rest of the integration reaches them
 * through the one shared instance. The names callers use for one manager share one field.
 */
public class VPSDEECPlugin extends AbstractUIPlugin {
	private static final String PROPERTIES_ENTRY = "plugin.properties";

	private static VPSDEECPlugin instance;

	private WorkspaceController editorManager;
	private Marker selectionManager;
	private ProjectModel projectManager;
	private PageContentBuilder uiManager;
	private ActionContributor actionManager;
	private ViewManager viewManager;
	private ModelCommands teamworkManager;
	private ProjectResources diagramPersistentManager;
	private MessageBoxes dialogFactory;
	private Properties properties;
	private boolean initialized;
	private boolean loading;
	private boolean teamworkStartup;

	public VPSDEECPlugin() {
		instance = this;
	}

	public static VPSDEECPlugin getDefault() {
		return instance;
	}

	public static VPSDEECPlugin getInstance() {
		return instance;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginBootstrap.initialize(this);
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	/** Start-up failed with the given code; the error is logged, and a fatal one is shown as well. */
	public void reportError(int code, boolean fatal) {
		String message = "Cannot start the integration (error " + code + ")";
		VPSDEECLogger.error(message);
		if (fatal && getActiveWorkbenchWindow() != null) {
			showMessage(getBundle().getSymbolicName(), message);
		}
	}

	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	public static IWorkbenchWindow getWorkbenchWindow() {
		return getActiveWorkbenchWindow();
	}

	public static IWorkbenchWindow getActiveWindow() {
		return getActiveWorkbenchWindow();
	}

	public static void showMessage(String title, String message) {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		MessageDialog.openInformation(window == null ? null : window.getShell(), title, message);
	}

	public static void showError(String title, String message) {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		MessageDialog.openError(window == null ? null : window.getShell(), title, message);
	}

	public static void showErrorMessage(String title, String message) {
		showError(title, message);
	}

	/** An image of the plug-in, by its path in the plug-in; a blank image where the plug-in has none. */
	public static ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor image = imageDescriptorFromPlugin(instance.getBundle().getSymbolicName(), path);
		return image != null ? image
				: ImageDescriptor.createFromImageData(new ImageData(16, 16, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF)));
	}

	/** The folder Eclipse is installed in (where eclipse.ini is). */
	public static File getEclipseHome() {
		return new File(Platform.getInstallLocation().getURL().getFile());
	}

	public static File getWorkspaceLocation() {
		return ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
	}

	/** Closes the open project, through the project manager. */
	public void closeProject() {
		if (projectManager != null) {
			projectManager.close();
		}
	}

	/** The entries of the plug-in's plugin.properties, read once; empty where it has none. */
	public synchronized Properties getProperties() {
		if (properties == null) {
			properties = new Properties();
			URL entry = getBundle().getEntry(PROPERTIES_ENTRY);
			if (entry != null) {
				try (InputStream in = entry.openStream()) {
					properties.load(in);
				} catch (IOException e) {
					VPSDEECLogger.logException(e);
				}
			}
		}
		return properties;
	}

	/** A file of the plug-in, by its path in the plug-in; null where there is none. */
	public URL getResourceUrl(String resourceName) {
		return getBundle().getEntry(resourceName);
	}

	public void setEditorManager(WorkspaceController editorManager) {
		this.editorManager = editorManager;
	}

	public WorkspaceController getEditorManager() {
		return editorManager;
	}

	public WorkspaceController getWorkspaceController() {
		return editorManager;
	}

	/** What tracks the active document: the editor manager, whose current editor it is. */
	public WorkspaceController getDocumentTracker() {
		return editorManager;
	}

	public void setSelectionManager(Marker selectionManager) {
		this.selectionManager = selectionManager;
	}

	public void setProjectManager(ProjectModel projectManager) {
		this.projectManager = projectManager;
	}

	public ProjectModel getProjectManager() {
		return projectManager;
	}

	public ProjectModel getProjectModel() {
		return projectManager;
	}

	public ProjectModel getProjectSelection() {
		return projectManager;
	}

	public ProjectModel getProjectTracker() {
		return projectManager;
	}

	public ProjectModel getProjectSupport() {
		return projectManager;
	}

	public void setUiManager(PageContentBuilder uiManager) {
		this.uiManager = uiManager;
	}

	/** What refreshes the UML side on request: the page builder, which holds the active part's refresher. */
	public PageContentBuilder getRefreshManager() {
		return getPageContentBuilder();
	}

	public PageContentBuilder getPageContentBuilder() {
		return uiManager;
	}

	public void setActionManager(ActionContributor actionManager) {
		this.actionManager = actionManager;
	}

	public ActionContributor getActionManager() {
		return actionManager;
	}

	public ActionContributor getActionContributor() {
		return actionManager;
	}

	public void setViewManager(ViewManager viewManager) {
		this.viewManager = viewManager;
	}

	public ViewManager getViewManager() {
		return viewManager;
	}

	public ViewManager getViewRegistry() {
		return viewManager;
	}

	public void setTeamworkManager(ModelCommands teamworkManager) {
		this.teamworkManager = teamworkManager;
	}

	public ModelCommands getModelCommands() {
		return teamworkManager;
	}

	/** What the model actions check and ready the project's model through: the teamwork manager. */
	public ModelCommands getModelAccess() {
		return teamworkManager;
	}

	public void setDiagramPersistentManager(ProjectResources diagramPersistentManager) {
		this.diagramPersistentManager = diagramPersistentManager;
	}

	/** The diagram files of the projects: the diagram persistent manager. */
	public ProjectResources getDiagramFileLocator() {
		return getProjectResources();
	}

	public ProjectResources getProjectResources() {
		return diagramPersistentManager;
	}

	public void setDialogFactory(MessageBoxes dialogFactory) {
		this.dialogFactory = dialogFactory;
	}

	public MessageBoxes getMessageBoxes() {
		return dialogFactory;
	}

	public MessageBoxes getDialogs() {
		return dialogFactory;
	}

	/** The placeholder contents of editors and views (messages, help bars) come from the UI manager. */
	public PageContentBuilder getPlaceholderRenderer() {
		return uiManager;
	}

	public PageContentBuilder getPlaceholderBuilder() {
		return uiManager;
	}

	public PageContentBuilder getPlaceholderSupport() {
		return uiManager;
	}

	public PageContentBuilder getPlaceholderManager() {
		return uiManager;
	}

	/** The diagram files of a project: their folder, the files and their labels. */
	public ProjectResources getModelFileSupport() {
		return diagramPersistentManager;
	}

	public ProjectResources getFileLabelProvider() {
		return diagramPersistentManager;
	}

	/** True once the managers are set up and a project has been asked to open. */
	public boolean isInitialized() {
		return initialized;
	}

	/** Opens the given project, the first time an editor needs the model. */
	public void initialize(IProject project) {
		initialized = true;
		openProject(project, null);
	}

	/** Ready once the managers exist; busy while a project is being opened. */
	public boolean isReady() {
		return projectManager != null && editorManager != null;
	}

	public synchronized boolean isProjectLoading() {
		return loading;
	}

	public boolean isBusy() {
		return isProjectLoading();
	}

	public boolean isLicensed() {
		return LicenseManager.getInstance().isLicensed();
	}

	public boolean isEvaluation() {
		return LicenseManager.getInstance().getLicenseType() == LicenseManager.LICENSE_EVALUATION;
	}

	/** True once the licence manager has found an edition this copy may run: a licence or an evaluation. */
	public boolean isEditionChecked() {
		return isLicensed() || isEvaluation();
	}

	public void setTeamworkStartup(boolean teamworkStartup) {
		this.teamworkStartup = teamworkStartup;
	}

	public boolean isTeamworkStartup() {
		return teamworkStartup;
	}

	/** Whether activating an editor of another project opens that project (plugin.properties). */
	public boolean isAutoActivateProject() {
		return !"false".equals(getProperties().getProperty("autoActivateProject"));
	}

	/** Whether the model keeps a working copy per project (plugin.properties). */
	public boolean isWorkingCopyEnabled() {
		return "true".equals(getProperties().getProperty("workingCopy"));
	}

	/**
	 * Opens the project's model through the project manager; the callback runs once it is open,
	 * else the editors and actions are brought up to date with the model.
	 */
	public void openProject(IProject project, ModelJob callback) {
		ModelJob opened = callback != null ? callback : new ProjectLoadedJob(project);
		synchronized (this) {
			loading = true;
		}
		try {
			if (SdeApplication.getInstance() == null) {
				startIntegration(project);
			}
			projectManager.openProject(project, opened, new ProjectLoadedJob(project), false);
		} finally {
			synchronized (this) {
				loading = false;
			}
			teamworkStartup = false;
		}
	}

	/**
	 * The first open starts the integration: it takes the project's Java project (its update handler,
	 * whose store is the project's code model, and its code service) and starts the workbench; the
	 * update handler is the context of the application's IDE controller, and EclipseSync, over that
	 * code model and the workbench's project, the session's model sync.
	 */
	private void startIntegration(IProject project) {
		IntegrationManager integration = IntegrationManager.getInstance();
		integration.loadProject(JavaCore.create(project));
		if (integration.launch()) {
			IdeControllerAdapter ide = new IdeControllerAdapter() {
				/** A diagram view attached to the IDE opens in the plug-in's editor of its diagram file. */
				public void attachView(DiagramView view) {
					editorManager.addListener(view);
				}

				/** A view detached from the IDE closes the editor that shows it. */
				public void detachView(DiagramView view) {
					editorManager.removeListener(view);
				}
			};
			ide.setContext(integration.getProjectModel());
			SdeApplication.getInstance().setIdeController(ide);
			// the UML changes the update handler writes (Update Code) go to the workbench's panel and the active page's editors
			IdeSession.getInstance().setTeamwork(SdeApplication.getInstance().getUmlController().getVersionControl());
			EditorSupport.updateActiveWindow();
			EclipseSync sync = new EclipseSync();
			sync.setIdeProject(IdeSession.getInstance().getModelRoot());
			sync.setProject2(IdeSession.getInstance().getCurrentProject());
			sync.prepare();
			IdeSession.getInstance().setModelSync(sync);
		}
	}

	/** Opens the project with no callback: the editors and actions follow the model once it is open. */
	public void openProject(IProject project) {
		openProject(project, null);
	}

	public void loadProject(IProject project, ModelJob callback) {
		openProject(project, callback);
	}

	/**
	 * The model explorer and the property pane follow the diagram editors through the workbench
	 * selection; the names callers use for them share the editor manager's selection provider.
	 */
	public DelegatingSelectionProvider getSelectionHandler() {
		return editorManager == null ? null : editorManager.getSelectionProvider();
	}

	public DelegatingSelectionProvider getExplorerView() {
		return getSelectionHandler();
	}

	public DelegatingSelectionProvider getPropertiesView() {
		return getSelectionHandler();
	}

	public VPSDEECPlugin getPropertiesSupport() {
		return this;
	}
}
