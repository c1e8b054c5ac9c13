package ark.refactor;

import com.intellij.openapi.project.Project;

import app.diagram.file.SyncPlugin;

/**
 * Base of the IDE integration's actions, and the handle its sync tasks reach the shared parts
 * through: the state of the IDE project's model (getState), the context whose save action the
 * export asks for (getContext); the sync tasks reach the same state as their environment, whose
 * command lock a sync holds while it writes code (getEnvironment).
 */
public class BaseAction {

	public ActionState getState() {
		return ActionState.getInstance();
	}

	public Context getContext() {
		return Context.instance;
	}

	/** The state shared with the actions, as the sync tasks reach it: its managers and command lock. */
	public ActionState getEnvironment() {
		return ActionState.getInstance();
	}

	/** The actions' context: enabled once the plugin has started on a project. */
	public static class Context {
		static final Context instance = new Context();
		private final Actions actions = new Actions();

		public boolean isEnabled() {
			return SyncPlugin.getInstance().isStarted();
		}

		public Actions getActions() {
			return actions;
		}
	}

	/** The project actions of the context. */
	public static class Actions {
		private final SaveAction saveAction = new SaveAction();

		public SaveAction getSaveAction() {
			return saveAction;
		}
	}

	/** Saves the model of an IDE project through the plugin's session. */
	public static class SaveAction {
		public boolean perform(Project project) {
			return ActionState.getInstance().getManagers().getProjects().saveProject(project);
		}
	}
}
