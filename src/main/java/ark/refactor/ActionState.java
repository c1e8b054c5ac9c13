package ark.refactor;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import app.arm.PsiUtils;
import app.core.VersionControlBase;
import app.diagram.file.ProjectSession;
import app.diagram.file.SyncPlugin;
import app.view.DiagramController;
import app.view.SdeApplication;
import app.actioncontrol.ActionHost;
import v.action.ActionBase;

/**
 * The state that the IDE integration's actions and its sync share, which the actions reach as
 * their state and the sync tasks as their environment: prepared once an action has set it up for
 * the current project; its controller's project manager creates, loads and saves the project's
 * model; its managers hold the command lock a sync takes while it writes code; its synchronizers
 * write the model's classes, fields and methods into the code.
 */
public class ActionState {

	private static final ActionState instance = new ActionState();

	private boolean initialized;

	private final Controller controller = new Controller();

	private final Managers managers = new Managers(controller.getProjectManager());

	private Synchronizers synchronizers;

	private final Updaters updaters = new Updaters();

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

	public Managers getManagers() {
		return managers;
	}

	/** The synchronizers the sync actions write the model into the code with; made on first use. */
	public synchronized Synchronizers getSynchronizers() {
		if (synchronizers == null) {
			synchronizers = new Synchronizers();
		}
		return synchronizers;
	}

	/** The synchronizers, under the name the field, method and package actions ask for them. */
	public Synchronizers getService() {
		return getSynchronizers();
	}

	/** The updaters a code update hands its actions to before they commit. */
	public Updaters getUpdaters() {
		return updaters;
	}

	/** The code updater: binds each action of a code update to the context it commits in. */
	public static class Updaters {
		public Updaters getCodeUpdater() {
			return this;
		}

		public void apply(ActionBase[] actions, ActionHost context) {
			for (int i = 0; actions != null && i < actions.length; i++) {
				actions[i].setContext(context);
			}
		}
	}

	private final Processor processor = new Processor();

	/** What the dump action hands the project and its event to. */
	public Processor getProcessor() {
		return processor;
	}

	/** Dumps the PSI tree of each element the event selects (or of its file) to the error stream. */
	public static class Processor {
		public void process(Project project, AnActionEvent event, VersionControlBase teamwork) {
			PsiElement[] elements = PsiUtils.getPsiElements(event.getDataContext());
			for (int i = 0; elements != null && i < elements.length; i++) {
				PsiUtils.dumpPsiTree(elements[i], 0);
			}
		}
	}

	/** The controller of the project's model. */
	public static class Controller {
		private final ProjectManager projectManager = new ProjectManager();

		public ProjectManager getProjectManager() {
			return projectManager;
		}
	}

	/**
	 * Creates, loads and saves the model of an IDE project through the plugin, and tells whether it
	 * has unsaved changes.
	 */
	public static class ProjectManager {

		public boolean createProject(Project project) {
			ProjectSession session = SyncPlugin.getInstance().getSession();
			return session.createProject(project);
		}

		public void loadProject(Project project) {
			SyncPlugin.getInstance().start(project);
		}

		public boolean saveProject(Project project) {
			return SyncPlugin.getInstance().getSession().saveProject(project);
		}

		/** The IDE project the actions work on now, as ProjectState holds it. */
		public Project getProject() {
			return ProjectState.getInstance().getProject();
		}

		public boolean isModified() {
			SdeApplication application = SdeApplication.getInstance();
			DiagramController controller = application == null ? null : application.getUmlController();
			return controller != null && controller.getProjectState() != null && controller.getProjectState().isModified();
		}
	}

	/** The managers of the sync: its projects and its command lock. */
	public static class Managers {
		private final ProjectManager projects;
		private final CommandLock commandLock = new CommandLock();

		Managers(ProjectManager projects) {
			this.projects = projects;
		}

		public ProjectManager getProjects() {
			return projects;
		}

		public CommandLock getCommandLock() {
			return commandLock;
		}
	}

	/**
	 * Held while a sync writes the model's changes into the code: the IDE's frame takes no input
	 * from the first begin to the matching last end.
	 */
	public static class CommandLock {
		private int depth;

		public synchronized void begin() {
			if (depth++ == 0) {
				SyncPlugin.getInstance().disableEditor();
			}
		}

		public synchronized void end() {
			if (depth > 0 && --depth == 0) {
				SyncPlugin.getInstance().enableEditor();
			}
		}

		public synchronized boolean isHeld() {
			return depth > 0;
		}
	}
}
