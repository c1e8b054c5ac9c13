package app.model;

import ui.model.ToolItem2;

/**
 * A command of the main window's menus, tool bars and ribbon that runs one step when activated.
 */
public abstract class ToolItem extends ToolItem2 {

	/** Runs the command. */
	public abstract void execute();

	public void activate() {
		execute();
	}
}
