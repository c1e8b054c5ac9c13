package ark.refactor;

import com.intellij.openapi.project.Project;

import app.diagram.file.SyncPlugin;

/**
 * Base of the IDE integration's actions, and the handle its sync tasks reach the shared parts
 * through: the state of the IDE project's model (getState), the context whose save action the
 * export asks for (getContext) and the environment whose command lock a sync holds while it writes
 * code (getEnvironment).
 */
public class BaseAction {

	private static final Environment environment = new Environment();

	public ActionState getState() {
		return ActionState.getInstance();
	}

	public Context getContext() {
		return Context.instance;
	}

	public Environment getEnvironment() {
		return environment;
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
			return SyncPlugin.getInstance().getSession().saveProject(project);
		}
	}

	/** The environment of the sync: its managers. */
	public static class Environment {
		private final CommandLock commandLock = new CommandLock();

		public Environment getManagers() {
			return this;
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
