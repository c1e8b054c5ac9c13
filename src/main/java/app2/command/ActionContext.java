package app2.command;

import app.actions.ActionRouter;
import app.actions.CommandListener;

/**
 * Which view of the story pane takes the editing commands: the view's context id is the action
 * router's mode, and the pane registers the handlers of its own commands with the router.
 */
public final class ActionContext {

	public static final int DEFAULT = ActionRouter.DEFAULT;
	public static final int CONVERSATION = 2;
	public static final int CONFIRMATION = 3;
	public static final int REFERENCES = 4;
	public static final int SCENARIO = 5;
	public static final int STORYBOARD = 6;

	private static final ActionContext INSTANCE = new ActionContext();

	private ActionContext() {
	}

	public static ActionContext getInstance() {
		return INSTANCE;
	}

	public void setContext(int contextId) {
		ActionRouter.getInstance().setMode(contextId);
	}

	public int getContext() {
		return ActionRouter.getInstance().getMode();
	}

	/** Registers the handler of the command; null removes it. */
	public void registerHandler(String command, CommandListener handler) {
		ActionRouter.getInstance().register(command, handler);
	}
}
