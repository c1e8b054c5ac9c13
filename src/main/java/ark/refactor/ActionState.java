package ark.refactor;

import com.intellij.openapi.project.Project;

import app.diagram.file.ProjectSession;
import app.diagram.file.SyncPlugin;
import app.view.DiagramController;
import app.view.SdeApplication;

/**
 * The state the IDE integration's actions share: prepared once an action has set it up for the
 * current project, and the controller whose project manager creates, loads and reports the
 * project's model.
 */
public class ActionState {

	private static final ActionState instance = new ActionState();

	private boolean initialized;

	private final Controller controller = new Controller();

	public static ActionState getInstance() {
		return instance;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/** Sets the state up for the project that ProjectState holds; the actions then create or load its model. */
	public void prepare() {
		initialized = true;
	}

	public Controller getController() {
		return controller;
	}

	/** The controller of the project's model. */
	public static class Controller {
		private final ProjectManager projectManager = new ProjectManager();

		public ProjectManager getProjectManager() {
			return projectManager;
		}
	}

	/** Creates and loads the model of an IDE project through the plugin, and tells whether it has unsaved changes. */
	public static class ProjectManager {

		public boolean createProject(Project project) {
			ProjectSession session = SyncPlugin.getInstance().getSession();
			return session.createProject(project);
		}

		public void loadProject(Project project) {
			SyncPlugin.getInstance().start(project);
		}

		public boolean isModified() {
			SdeApplication application = SdeApplication.getInstance();
			DiagramController controller = application == null ? null : application.getUmlController();
			return controller != null && controller.getProjectState() != null && controller.getProjectState().isModified();
		}
	}
}
